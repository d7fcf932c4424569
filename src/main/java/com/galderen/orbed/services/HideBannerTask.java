/*
 * Hides the banner on the UI thread with GONE, so the banner also gives up its layout space.
 */
package com.galderen.orbed.services;

import android.view.View;

final class HideBannerTask implements Runnable {	
	
	final AdController controller;
	
	HideBannerTask(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.bannerView.setVisibility(View.GONE);								
	}	
}
