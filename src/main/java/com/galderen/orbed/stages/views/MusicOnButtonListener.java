package com.galderen.orbed.stages.views;

import static com.galderen.orbed.base.BaseObject.mObjectRegistry;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.screens.MainScreen;

/**
 * Listens to a click event on the music button which is shown in the menu screen.
 */
final class MusicOnButtonListener extends ClickListener {

	final MainMenuStage owner;

	/**
	 * Instantiates a new {@code MusicOnButtonListener}.
	 */
	MusicOnButtonListener(MainMenuStage owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Music is enabled only from the menu state. The off button is a separate listener, so
		// clicking this one again just repeats enable.
		if (mObjectRegistry.mainScreen.getState() == MainScreen.GameState.MENU) {
			SoundManager.playClick();
			mObjectRegistry.settings.setAudioEnabled(true);
		}
	}

}
