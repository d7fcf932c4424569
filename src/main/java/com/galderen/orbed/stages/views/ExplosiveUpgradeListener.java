/*
 * Handles a click on the explosive powerup card. It plays the click sound and tries an EXPLOSIVE
 * upgrade on the shared player model, then rewrites this listener's card and the stage's coin
 * label.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.model.PlayerModel;
import com.galderen.orbed.stages.widgets.UpgradeCard;

final class ExplosiveUpgradeListener extends ClickListener {

	final UpgradesStage stage;
	final UpgradeCard row;

	ExplosiveUpgradeListener(UpgradesStage stage, UpgradeCard row){
		this.stage = stage;
		this.row = row;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playClick();
		stage.player.upgrade(PlayerModel.UpgradeType.EXPLOSIVE);
		// No max-level branch exists here, so the card always gets a cost. The duration is
		// formatted to one decimal and followed by the localized Seconds text, so 3.0 becomes
		// "3.0" plus that suffix.
		row.setLevelInfo(stage.player.getUpgradeCost(PlayerModel.UpgradeType.EXPLOSIVE), 
				String.format("%.1f", stage.player.getExplosionsDuration())
				+ stage.strings.get("Seconds"));
		stage.coinsLabel.setText(String.valueOf(stage.player.getCurrency()));
	}
}
