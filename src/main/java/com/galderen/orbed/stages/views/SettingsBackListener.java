/*
 * Handles the settings back button: while the main screen is in the SETTINGS state a click
 * switches it to MENU and plays the click sound.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.screens.MainScreen;

final class SettingsBackListener extends ClickListener
{
    final SettingsStage stage;

    SettingsBackListener(SettingsStage stage)
    {
        this.stage = stage;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        // In any other state the click changes nothing, so the screen state only moves from
        // SETTINGS to MENU here.
        if (BaseObject.mObjectRegistry.mainScreen.getState() ==  MainScreen.GameState.SETTINGS)
        {
            BaseObject.mObjectRegistry.mainScreen.setState(MainScreen.GameState.MENU);
            SoundManager.playClick();
        }
    }
}
