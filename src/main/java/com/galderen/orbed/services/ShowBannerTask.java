/*
 * Makes the banner visible on the UI thread, but only when the orblings setting is on; otherwise
 * the banner stays as it is.
 */
package com.galderen.orbed.services;

import android.view.View;

import com.galderen.orbed.settings.GameSettings;

final class ShowBannerTask implements Runnable {

	final AdController controller;

	ShowBannerTask(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		if (GameSettings.getInstance().isOrblings()) {
			controller.bannerView.setVisibility(View.VISIBLE);
		}
	}
}
