/*
 * Listens to the interstitial's events for an AdController and asks it to load a new interstitial
 * after one closes, or after a load fails for any reason other than a network error.
 */
package com.galderen.orbed.services;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class AdCallback extends AdListener {	
	
	final AdController controller;
	
	AdCallback(AdController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void onAdLoaded() {
		//not used
	}
	
	@Override
	public final void onAdOpened() {
		//not used
	}
	
	@Override
	public final void onAdClosed() {
		controller.loadInterstitial();
	}
	
	@Override
	public final void onAdLeftApplication() {
		//not used
	}
	
	@Override
	public final void onAdFailedToLoad(int errorCode) {
		// A network error makes no new load request from this listener.
		if (errorCode != AdRequest.ERROR_CODE_NETWORK_ERROR) {
			controller.loadInterstitial();
		}
	}
}
