/*
 * Shares a plain-text message, made of two localized strings around the score plus a store link,
 * through the system app chooser.
 */
package com.galderen.orbed.services;

import android.content.Intent;

import com.galderen.orbed.localization.Localization;

final class ShareScoreTask implements Runnable {

	final SocialService service;
	final float score;
	
	ShareScoreTask(SocialService service, float score) {
		this.service = service;
		this.score = score;
	}
	
	@Override
	public final void run() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		// score is a float, so it is appended with its decimal part; for example, 120 appears as
		// 120.0.
		share.putExtra(Intent.EXTRA_TEXT, Localization.getInstance().get("ShareScore") + score + Localization.getInstance().get("Share_Android") + " https://play.google.com/store/apps/details?id=com.galderen.orbed");
		service.activity.startActivity(Intent.createChooser(share, "Brag..."));		
	}
	
}
