/*
 * Handles taps on the menu's achievements icon. While the main screen, reached through the static
 * registry, is in its MENU state, a tap plays the click sound and asks the platform account to
 * show the achievements. In any other state the tap does nothing.
 */
package com.galderen.orbed.stages.views;

import static com.galderen.orbed.base.BaseObject.mObjectRegistry;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.screens.MainScreen;

/**
 * Listens to a click event on the Play Games achievements button which is shown in the menu screen.
 */
final class AchievementsButtonListener extends ClickListener {

	final MainMenuStage owner;

	/**
	 * Instantiates a new {@code AchievementsButtonListener}.
	 */
	AchievementsButtonListener(MainMenuStage owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Only in the menu. Signed out, the platform starts sign-in instead of the screen.
		if (mObjectRegistry.mainScreen.getState() == MainScreen.GameState.MENU) {
			// The sound plays before the platform call, so the tap is heard even when that call
			// starts sign-in instead.
			SoundManager.playClick();
			mObjectRegistry.platformAccount.showAchievements();
		}
	}
}
