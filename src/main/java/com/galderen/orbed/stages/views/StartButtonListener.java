package com.galderen.orbed.stages.views;

import static com.galderen.orbed.base.BaseObject.mObjectRegistry;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.screens.MainScreen;

/**
 * Listens to a click event on the start button which is shown in the menu screen.
 */
final class StartButtonListener extends ClickListener {

	final MainMenuStage owner;

	/**
	 * Instantiates a new {@code StartButtonListener}.
	 */
	StartButtonListener(MainMenuStage owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (mObjectRegistry.mainScreen.getState() == MainScreen.GameState.MENU) {
			SoundManager.playClick();

			// A pending tutorial is marked as shown as soon as it starts, so it appears once. In
			// either branch the song restarts afterwards.
			if (mObjectRegistry.gameData.getShowTutorial()) {
				mObjectRegistry.mainScreen.setState(MainScreen.GameState.TUTORIAL);
				mObjectRegistry.gameData.dismissTutorial();
			} else {
				mObjectRegistry.mainScreen.setState(MainScreen.GameState.RUNNING);
			}
			SoundManager.getInstance().restartSong();
		}
	}
}
