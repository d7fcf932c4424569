package com.galderen.orbed.services;

import com.galderen.orbed.AndroidLauncher;
import com.galderen.orbed.platform.AudioPlatform;

/**
 * Each call posts its task to the UI thread, which starts activities and dialogs. shareScore shares
 * the given score.
 */
public final class SocialService  implements AudioPlatform {

	AndroidLauncher activity;

	public SocialService(AndroidLauncher activity) {
		this.activity = activity;
	}
	
	@Override
	public final void shareScore(float score) {
		if (activity != null) {
			activity.runOnUiThread(new ShareScoreTask(this, score));
		}
	}

	@Override
	public final void rateApp() {
		if (activity != null) {
			activity.runOnUiThread(new PlayTask(this));
		}
	}

	@Override
	public final void login() {
		activity.runOnUiThread(new FacebookSessionTask(this));		
	}

	@Override
	public final void inviteFriends() {
		activity.runOnUiThread(new FacebookInviteTask(this));
	}
		
}
