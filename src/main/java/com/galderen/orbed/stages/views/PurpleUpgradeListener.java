/*
 * Handles a click on the slow motion card. After the click sound it tries a PURPLE upgrade on the
 * shared player model, then rewrites this listener's card and the stage's coin label.
 */
package com.galderen.orbed.stages.views;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galderen.orbed.audio.SoundManager;
import com.galderen.orbed.model.PlayerModel;
import com.galderen.orbed.stages.widgets.UpgradeCard;

/**
 * Buys a slow motion level. The card shows getSlowMotionDuration in seconds, matching the stage
 * constructor's text.
 */
final class PurpleUpgradeListener extends ClickListener {

	final UpgradesStage stage;
	final UpgradeCard row;

	PurpleUpgradeListener(UpgradesStage stage, UpgradeCard row){
		this.stage = stage;
		this.row = row;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playClick();
		// A false return from upgrade switches the card to its max-level display, which still
		// shows the duration. Otherwise the next cost is shown as well. For example, 2.5 formats
		// as "2.5" followed by the localized Seconds suffix.
		if(!stage.player.upgrade(PlayerModel.UpgradeType.PURPLE)){
			row.setMaxLevel(String.format("%.1f", stage.player.getSlowMotionDuration()) 
					+ stage.strings.get("Seconds"));
		}else{
			row.setLevelInfo(stage.player.getUpgradeCost(PlayerModel.UpgradeType.PURPLE), 
					String.format("%.1f", stage.player.getSlowMotionDuration()) 
					+ stage.strings.get("Seconds"));
		}
		stage.coinsLabel.setText(String.valueOf(stage.player.getCurrency()));
	}
}
