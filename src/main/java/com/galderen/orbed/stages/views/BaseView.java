package com.galderen.orbed.stages.views;

import com.galderen.orbed.base.BaseObject;

/**
 * Base class for screen views
 */

public abstract class BaseView extends BaseObject
{
    /**
     * Kinds of screen view, from gameplay and background to overlays and the HUD.
     */
    public enum ViewType
    {
        GAME_VIEW,
        BACKGROUND,
        MENU_VIEW,
        TUTORIAL_VIEW,
        PAUSE_VIEW,
        GAME_OVER_VIEW,
        HUD
    }
}
