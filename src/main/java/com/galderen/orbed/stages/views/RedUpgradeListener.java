/*
 * Handles a click on the time warp card. After the click sound it tries a RED upgrade on the
 * shared player model, then rewrites this listener's card and the stage's coin label.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.model.PlayerModel;
import com.galderen.orbed.stages.widgets.UpgradeCard;

/**
 * Buys a time warp level. The card shows getTimeWarpDuration in seconds, formatted as in the stage
 * constructor.
 */
final class RedUpgradeListener extends ClickListener {

	final UpgradesStage stage;
	final UpgradeCard row;

	RedUpgradeListener(UpgradesStage stage, UpgradeCard row){
		this.stage = stage;
		this.row = row;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playClick();
		// When upgrade returns false the card switches to its max-level display with the current
		// duration. Otherwise it shows the next cost and the new duration. The coin label is
		// refreshed after either branch.
		if(!stage.player.upgrade(PlayerModel.UpgradeType.RED)){
			row.setMaxLevel(String.format("%.1f", stage.player.getTimeWarpDuration())
					+ stage.strings.get("Seconds"));
		}else{
			row.setLevelInfo(stage.player.getUpgradeCost(PlayerModel.UpgradeType.RED), 
					String.format("%.1f", stage.player.getTimeWarpDuration())
					+ stage.strings.get("Seconds"));
		}
		stage.coinsLabel.setText(String.valueOf(stage.player.getCurrency()));
	}
}
