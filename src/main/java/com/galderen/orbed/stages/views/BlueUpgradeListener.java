/*
 * Handles a click on the score multiplier card. It plays the click sound and asks the shared
 * player model for a BLUE upgrade, then rewrites the stage's blue row and coin label from the
 * model's new values.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.model.PlayerModel.UpgradeType;

final class BlueUpgradeListener extends ClickListener {

	final UpgradesStage stage;

	BlueUpgradeListener(UpgradesStage stage){
		this.stage = stage;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playClick();
		stage.player.upgrade(UpgradeType.BLUE);
		// The multiplier is shown to one decimal in the default locale with an " x" suffix, so 2.0
		// becomes "2.0 x". This matches the text UpgradesStage builds at construction.
		stage.blueRow.setLevelInfo(stage.player.getUpgradeCost(UpgradeType.BLUE), 
				String.format("%.1f", stage.player.computeScoreMultiplier())
				+" x");
		stage.coinsLabel.setText(String.valueOf(stage.player.getCurrency()));
	}
}
