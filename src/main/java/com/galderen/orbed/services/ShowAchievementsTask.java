/*
 * On the UI thread, opens the Play Games achievements screen when the API client is connected, and
 * otherwise starts the user-initiated sign-in instead.
 */
package com.galderen.orbed.services;

import android.content.Intent;

import com.google.android.gms.games.Games;

final class ShowAchievementsTask implements Runnable {

	final GamesService service;
	
	ShowAchievementsTask(GamesService service) {
		this.service = service; 
	}

	@Override
	public final void run() {
		if (service.activity.getGameHelper().getApiClient().isConnected()) {
			Intent intent = Games.Achievements.getAchievementsIntent(service.activity.getGameHelper().getApiClient());
			// 1002 is the request code returned with the result; ShowLeaderboardTask uses 1001.
			service.activity.startActivityForResult(intent, 1002);
		}
		else {
			service.activity.getGameHelper().beginUserInitiatedSignIn();
		}
	}
}
