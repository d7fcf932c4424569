package com.galderen.orbed.stages.views;

import static com.galderen.orbed.base.BaseObject.mObjectRegistry;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.screens.MainScreen;

/**
 * Listens to a click event on the gifts button which is shown in the menu screen.
 */
final class GiftsButtonListener extends ClickListener {

	final MainMenuStage owner;

	/**
	 * Instantiates a new {@code GiftsButtonListener}.
	 */
	GiftsButtonListener(MainMenuStage owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The click counts only while the menu is the active state. In any other state it is
		// ignored and no sound plays. The sound plays before switching to gifts.
		if (mObjectRegistry.mainScreen.getState() == MainScreen.GameState.MENU) {
			SoundManager.playClick();
			mObjectRegistry.mainScreen.setState(MainScreen.GameState.GIFTS);
		}
	}
}
