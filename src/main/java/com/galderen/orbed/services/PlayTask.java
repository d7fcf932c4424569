/*
 * A Runnable that sends a view intent for the game's store page through the SocialService's
 * activity.
 */
package com.galderen.orbed.services;

import android.content.Intent;
import android.net.Uri;

/**
 * "Rate Us": opens the game's store page.
 */
final class PlayTask implements Runnable {

	final SocialService service;

	PlayTask(SocialService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		// ACTION_VIEW with a web address lets Android choose any app that handles the address;
		// GiftsTest checks the id query parameter.
		Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.galderen.orbed"));
		service.activity.startActivity(rate);
	}
}
