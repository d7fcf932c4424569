/*
 * Handles the shop's back button: only while the main screen is in the SHOPPING state does a click
 * return it to SETTINGS, the state the shop is opened from, and play the click sound.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.screens.MainScreen;

final class ShopBackListener extends ClickListener
{
    final ShopStage stage;

    ShopBackListener(ShopStage stage)
    {
        this.stage = stage;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
		if (BaseObject.mObjectRegistry.mainScreen.getState() == MainScreen.GameState.SHOPPING)
        {
            BaseObject.mObjectRegistry.mainScreen.setState(MainScreen.GameState.SETTINGS);
            SoundManager.playClick();
        }
	}
}
