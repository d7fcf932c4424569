/*
 * Handles the shop button on the settings stage: only while the main screen is in the SETTINGS
 * state does a click play the click sound and switch to SHOPPING; clicks in other states are
 * ignored.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.screens.MainScreen;

final class ShopOpenListener extends ClickListener
{
    final SettingsStage stage;

    ShopOpenListener(SettingsStage stage)
    {
        this.stage = stage;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        if (BaseObject.mObjectRegistry.mainScreen.getState() == MainScreen.GameState.SETTINGS)
        {
            SoundManager.playClick();
            BaseObject.mObjectRegistry.mainScreen.setState(MainScreen.GameState.SHOPPING);
        }
    }
}
