package com.galderen.orbed.stages.views;

import static com.galderen.orbed.base.BaseObject.mObjectRegistry;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.screens.MainScreen;

/**
 * Listens to a click event on the sound button which is shown in the menu screen.
 */
final class SoundButtonListener extends ClickListener {

	final MainMenuStage owner;

	/**
	 * Instantiates a new {@code SoundButtonListener}.
	 */
	SoundButtonListener(MainMenuStage owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// This is the single iOS audio button. A click in the menu state disables music, and
		// clicks in any other state are ignored without sound.
		if (mObjectRegistry.mainScreen.getState() == MainScreen.GameState.MENU) {
			SoundManager.playClick();
			mObjectRegistry.settings.setAudioEnabled(false);
		}
	}

}
