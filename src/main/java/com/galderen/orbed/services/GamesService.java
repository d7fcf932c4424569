/*
 * Passes the game's achievement and score calls to Google Play Games through the launcher's game
 * helper. unlock runs on the calling thread and sends an achievement only while signed in and
 * connected. signIn, submitScore, showAchievements and showLeaderboards each post a task to the UI
 * thread instead. Every method here does nothing when activity is null.
 */
package com.galderen.orbed.services;

import com.google.android.gms.games.Games;
import com.galderen.orbed.AndroidLauncher;
import com.galderen.orbed.R;
import com.galderen.orbed.platform.AchievementPlatform;
import com.galderen.orbed.platform.Achievements;

public final class GamesService implements AchievementPlatform {

	/**
	 * Read by the posted tasks through the service; when null, every call on this class is
	 * skipped.
	 */
	AndroidLauncher activity;
	
	public GamesService(AndroidLauncher activity) {
		this.activity = activity;
	}
	
	@Override
	public final void unlock(Achievements.AchievementType type) {
		// Both checks are needed, since being signed in does not by itself mean the API client is
		// connected; an unlock made while signed out or disconnected is not sent.
		if (activity != null && activity.getGameHelper().isSignedIn() && activity.getGameHelper().getApiClient().isConnected()) {
			// Each achievement type maps to one string resource that holds the Play Games
			// achievement id, and each of the three tiers of a colour has its own id. A type with
			// no case here falls to default, and nothing is unlocked.
			switch(type) {
			case BLUE_I: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_apprentice_collector));
				break;
			}
			case BLUE_II: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_senior_collector));
				break;
			}
			case BLUE_III: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_expert_collector));
				break;
			}
			case PURPLE_I: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_time_keeper_i));
				break;
			}
			case PURPLE_II: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_time_keeper_ii));
				break;
			}
			case PURPLE_III: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_time_keeper_iii));
				break;
			}
			case GREEN_I: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_blast_expert_i));
				break;
			}
			case GREEN_II: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_blast_expert_ii));
				break;
			}
			case GREEN_III: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_blast_expert_iii));
				break;
			}
			case RED_I: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_time_warp_i));
				break;
			}
			case RED_II: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_time_warp_ii));
				break;
			}
			case RED_III: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_time_warp_iii));
				break;
			}
			case LIVES_I: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_immortality_i));
				break;
			}
			case LIVES_II: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_immortality_ii));
				break;
			}
			case LIVES_III: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_immortality_iii));
				break;
			}
			// RED_RUN, PURPLE_RUN and GREEN_RUN are types separate from RED, PURPLE and GREEN,
			// each with their own ids.
			case RED_RUN_I: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_speed_addict_i));
				break;
			}
			case RED_RUN_II: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_speed_addict_ii));
				break;
			}
			case RED_RUN_III: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_speed_addict_iii));
				break;
			}
			case PURPLE_RUN_I: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_temporal_shift_i));
				break;
			}
			case PURPLE_RUN_II: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_temporal_shift_ii));
				break;
			}
			case PURPLE_RUN_III: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_temporal_shift_iii));
				break;
			}
			case GREEN_RUN_I: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_blast_maniac_i));
				break;
			}
			case GREEN_RUN_II: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_blast_maniac_ii));
				break;
			}
			case GREEN_RUN_III: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_blast_maniac_iii));
				break;
			}
			case STREAK_I: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_lined_up_i));
				break;
			}
			case STREAK_II: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_lined_up_ii));
				break;
			}
			case STREAK_III: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_lined_up_iii));
				break;
			}
			// LEVEL has a single achievement with no tiers.
			case LEVEL: {
				Games.Achievements.unlock(activity.getGameHelper().getApiClient(), activity.getString(R.string.achievement_light_speed_ahead));
				break;
			}
			default:
				break;
			}
		}
	}
	
	@Override
	public final void signIn() {		
		if (activity != null) {
			// SignInTask starts the user-facing sign-in flow without checking whether the client
			// is already connected.
			activity.runOnUiThread(new SignInTask(this));
		}
	}

	@Override
	public final void submitScore(int score) {
		if (activity != null) {
			// The score is captured in the task when it is posted; if the client is not signed in
			// and connected by the time the task runs, the score is skipped.
			activity.runOnUiThread(new SubmitScoreTask(this, score));
		}
	}

	@Override
	public final void showAchievements() {
		if (activity != null) {
			// ShowAchievementsTask opens the achievements screen when connected and otherwise
			// starts sign-in instead.
			activity.runOnUiThread(new ShowAchievementsTask(this));
		}
	}

	@Override
	public final void showLeaderboards() {
		if (activity != null) {
			// ShowLeaderboardTask works the same way for the overall leaderboard.
			activity.runOnUiThread(new ShowLeaderboardTask(this));
		}
	}

}
