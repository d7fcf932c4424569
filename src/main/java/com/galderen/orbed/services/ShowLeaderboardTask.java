/*
 * On the UI thread, opens the overall leaderboard when the API client is connected, and otherwise
 * starts sign-in; the leaderboard id comes from a string resource.
 */
package com.galderen.orbed.services;

import android.content.Intent;

import com.google.android.gms.games.Games;
import com.galderen.orbed.R;

final class ShowLeaderboardTask implements Runnable {
	final GamesService service;
	
	ShowLeaderboardTask(GamesService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		if (service.activity.getGameHelper().getApiClient().isConnected()) {
			Intent intent = Games.Leaderboards.getLeaderboardIntent(service.activity.getGameHelper().getApiClient(), service.activity.getString(R.string.leaderboard_overall));
			// 1001 is the request code passed back to the activity's result handler.
			service.activity.startActivityForResult(intent, 1001);
		}
		else {
			service.activity.getGameHelper().beginUserInitiatedSignIn();
		}
	}

}
