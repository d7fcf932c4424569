/*
 * Handles a click on the upgrade screen's back button. It switches the main screen back to the
 * menu and saves the player model.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.base.BaseObject;
import com.galderen.orbed.screens.MainScreen;

final class MenuReturnListener extends ClickListener {

	final UpgradesStage stage;
	
	MenuReturnListener(UpgradesStage stage){
		this.stage = stage;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// A click is ignored entirely, with no sound and no save, unless the main screen is
		// currently in UPGRADES. The save persists upgrades bought on this screen.
		if(BaseObject.mObjectRegistry.mainScreen.getState() == MainScreen.GameState.UPGRADES){
			BaseObject.mObjectRegistry.mainScreen.setState(MainScreen.GameState.MENU);
			SoundManager.playClick();
			stage.player.save();
		}
	}
	
}
