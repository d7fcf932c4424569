/*
 * Requests a fresh banner ad on the UI thread; loading leaves the banner's visibility alone, and
 * ShowBannerTask is what makes it visible.
 */
package com.galderen.orbed.services;

import com.google.android.gms.ads.AdRequest;

final class LoadBannerTask implements Runnable {
	
	final AdController controller;
	
	LoadBannerTask(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		AdRequest adRequest = new AdRequest.Builder().build();
		controller.bannerView.loadAd(adRequest);		
	}
}
