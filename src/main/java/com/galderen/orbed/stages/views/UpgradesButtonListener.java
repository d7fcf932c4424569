package com.galderen.orbed.stages.views;

import static com.galderen.orbed.base.BaseObject.mObjectRegistry;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.screens.MainScreen;

/**
 * Listens to a click event on the upgrades button which is shown in the menu screen.
 */
final class UpgradesButtonListener extends ClickListener {

	final MainMenuStage owner;

	/**
	 * Instantiates a new {@code UpgradesButtonListener}.
	 */
	UpgradesButtonListener(MainMenuStage owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The click counts only while the menu is the active state. Here the state switches to
		// upgrades before the click sound plays. Other states ignore the click.
		if (mObjectRegistry.mainScreen.getState() == MainScreen.GameState.MENU) {
			mObjectRegistry.mainScreen.setState(MainScreen.GameState.UPGRADES);
			SoundManager.playClick();
		}
	}
}
