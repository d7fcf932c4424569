/*
 * Decides on the UI thread whether to show the interstitial, gated on the orblings setting and on
 * a loaded ad, and counts requests in the controller.
 */
package com.galderen.orbed.services;

import com.galderen.orbed.settings.GameSettings;

final class ShowInterstitialTask implements Runnable {

	final AdController controller;
	
	ShowInterstitialTask(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		if (GameSettings.getInstance().isOrblings()) {
			// Requests made while no ad is loaded leave the counter unchanged.
			if (controller.interstitial.isLoaded()) {
				// only every second request actually shows the interstitial
				if (controller.interstitialCounter == 1) {
					controller.interstitial.show();
					controller.interstitialCounter = 0;
				}
				else {
					// For example, with the counter at 0, a loaded request raises it to 1 and
					// shows nothing; the next loaded request shows the ad and resets the counter
					// to 0.
					controller.interstitialCounter++;
				}
			}
		}
	}
}
