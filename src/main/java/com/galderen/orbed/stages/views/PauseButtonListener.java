package com.galderen.orbed.stages.views;

import static com.galderen.orbed.base.BaseObject.mObjectRegistry;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.screens.MainScreen;

/**
 * Listens to a click event on the pause button during the game.
 */
final class PauseButtonListener extends ClickListener {

	final GameHudStage owner;

	/**
	 * Instantiates a new {@code PauseButtonListener}.
	 */
	PauseButtonListener(GameHudStage owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Only a running game can be paused. Clicks in any other state, including an existing
		// pause, are ignored and play no sound.
		if (mObjectRegistry.mainScreen.getState() == MainScreen.GameState.RUNNING) {
			mObjectRegistry.mainScreen.setState(MainScreen.GameState.PAUSE);
			SoundManager.playClick();
		}
	}
}
