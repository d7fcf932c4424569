/*
 * Handles a click on the laser powerup card. It plays the click sound and tries a LASER upgrade on
 * the shared player model, then rewrites this listener's card and the stage's coin label.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.model.PlayerModel.UpgradeType;
import com.galderen.orbed.stages.widgets.UpgradeCard;

final class LaserUpgradeListener extends ClickListener {

	final UpgradesStage stage;
	final UpgradeCard row;

	LaserUpgradeListener(UpgradesStage stage, UpgradeCard row){
		this.stage = stage;
		this.row = row;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playClick();
		stage.player.upgrade(UpgradeType.LASER);
		// The card always gets a cost because no max-level check is made. The duration is
		// formatted to one decimal and followed by the localized Seconds text, as in the stage
		// constructor.
		row.setLevelInfo(stage.player.getUpgradeCost(UpgradeType.LASER), 
				String.format("%.1f", stage.player.getLaserDuration())
				+ stage.strings.get("Seconds"));
		stage.coinsLabel.setText(String.valueOf(stage.player.getCurrency()));
	}
}
