/*
 * Handles clicks on the shop's restore button; a click counts only while the main screen is in the
 * SHOPPING state, and then it plays the click sound.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.platform.PlatformMarker;
import com.galderen.orbed.screens.MainScreen;

final class RestoreClickListener extends ClickListener
{
    final ShopStage stage;

    RestoreClickListener(ShopStage stage)
    {
        this.stage = stage;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
		// Clicks that reach this listener while the main screen is in any other state do nothing.
		if (BaseObject.mObjectRegistry.mainScreen.getState() == MainScreen.GameState.SHOPPING)
		{
			PlatformMarker platform = BaseObject.mObjectRegistry.platformNotifications;
			SoundManager.playClick();
		}
	}
}
