/*
 * Runnable queued at the end of TutorialView's intro actions. Running it sets the view's dismissed
 * flag, which reset clears again.
 */
package com.galderen.orbed.stages.views;

final class TutorialDismissTask implements Runnable {

	final TutorialView tutorial;

	TutorialDismissTask(TutorialView tutorial){
		this.tutorial = tutorial;
	}

	@Override
	public final void run() {
		tutorial.dismissed = true;
	}
}
