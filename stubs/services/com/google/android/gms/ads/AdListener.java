// Stand-in for AdMob's AdListener (Google Mobile Ads): a plain stand-in, not the real SDK.
// The ad stand-ins call these as the real ads would; each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
