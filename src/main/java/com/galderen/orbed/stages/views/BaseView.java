package com.galderen.orbed.stages.views;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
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

    public BaseView()
    {
    }

    public BaseView(ViewType viewType)
    {
    }

    /**
     * Draws the view with the given batch; a view that draws nothing keeps this empty body.
     */
    public void render(SpriteBatch batch, float delta)
    {
    }

    /**
     * Called with the new screen size; a view with no layout keeps this empty body.
     */
    public void resize(int width, int height)
    {
    }
}
