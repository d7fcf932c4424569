/*
 * Runnable that hides the owner stage's level banner when it runs.
 */
package com.galderen.orbed.stages.views;

final class HideLevelLabelTask implements Runnable {

	final GameHudStage owner;

	HideLevelLabelTask(GameHudStage owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.levelLabel.setVisible(false);
	}
}
