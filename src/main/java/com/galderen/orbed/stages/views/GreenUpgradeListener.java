/*
 * Handles a click on the blast radius card. It plays the click sound and tries a GREEN upgrade on
 * the shared player model. The result decides whether the card shows a max level or the next cost.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.model.PlayerModel;
import com.galderen.orbed.stages.widgets.UpgradeCard;

final class GreenUpgradeListener extends ClickListener {

	final UpgradesStage stage;
	final UpgradeCard row;

	GreenUpgradeListener(UpgradesStage stage, UpgradeCard row){
		this.stage = stage;
		this.row = row;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playClick();
		// A false return from upgrade switches the card to its max-level display, showing only the
		// level. Otherwise the next cost and the new level are shown. The coin label is refreshed
		// in both cases.
		if(!stage.player.upgrade(PlayerModel.UpgradeType.GREEN)){
			row.setMaxLevel(String.valueOf(stage.player.getGreenLevel()));
		}else{
			row.setLevelInfo(stage.player.getUpgradeCost(PlayerModel.UpgradeType.GREEN), 
					String.valueOf(stage.player.getGreenLevel()));
		}
		stage.coinsLabel.setText(String.valueOf(stage.player.getCurrency()));
	}
}
