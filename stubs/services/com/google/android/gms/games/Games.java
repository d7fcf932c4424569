// Stand-in for Google Play Games' Games entry point (Games.Achievements, Games.Leaderboards): a
// plain stand-in, not the real SDK. Unlocks and scores are kept on the GoogleApiClient they are
// sent through; the UI calls return intents naming what they show. Like the service, every call
// needs a connected client.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Unlike Google Play Games, no call here contacts the games service or needs a signed-in player; a
 * connected client is the only check.
 */
public final class Games {

	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

	public static final AchievementsApi Achievements = new AchievementsApi();
	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

	private Games() {
	}

	static void checkConnected(GoogleApiClient client) {
		if (!client.isConnected()) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
	}

	public static final class AchievementsApi {

		public void unlock(GoogleApiClient client, String id) {
			checkConnected(client);
			client.getUnlockedAchievements().add(id);
		}

		public Intent getAchievementsIntent(GoogleApiClient client) {
			checkConnected(client);
			return new Intent(ACTION_SHOW_ACHIEVEMENTS);
		}
	}

	public static final class LeaderboardsApi {

		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			checkConnected(client);
			client.getSubmittedScores(leaderboardId).add(score);
		}

		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			checkConnected(client);
			return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}
	}
}
