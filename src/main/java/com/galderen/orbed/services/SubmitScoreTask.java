/*
 * Sends the given score to the overall leaderboard from the UI thread only when signed in and
 * connected; otherwise the score is not sent, and this task does not retry it.
 */
package com.galderen.orbed.services;

import com.google.android.gms.games.Games;
import com.galderen.orbed.R;

final class SubmitScoreTask implements Runnable {

	final GamesService service;
	final int score;
	
	SubmitScoreTask(GamesService service, int score) {
		this.service = service;
		this.score = score;
	}
	
	@Override
	public final void run() {
		if (service.activity.getGameHelper().isSignedIn() && service.activity.getGameHelper().getApiClient().isConnected()) {
			Games.Leaderboards.submitScore(service.activity.getGameHelper().getApiClient(), service.activity.getString(R.string.leaderboard_overall), score);
		}
	}	
}
