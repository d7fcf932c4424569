// Stand-in for AdMob's InterstitialAd (Google Mobile Ads): a plain stand-in, not the real SDK.
// loadAd tells the listener at once: onAdLoaded, or onAdFailedToLoad when a test has asked,
// through setNextLoadError, that the next load fails. show() opens a loaded ad (onAdOpened) and
// uses it up; it stays open until close() (the user closing it) calls onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	private static final int NO_ERROR = -1;

	/** Test switch: the error code the next loadAd fails with (once). */
	private static int nextLoadError = NO_ERROR;

	public static void setNextLoadError(int errorCode) {
		nextLoadError = errorCode;
	}

	private AdListener listener;
	private boolean loaded;
	private boolean showing;
	private int loadCount;
	private int showCount;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The listener is called before loadAd returns, where the SDK loads over the network and calls
	 * back later.
	 */
	public void loadAd(AdRequest request) {
		loadCount++;
		int error = nextLoadError;
		nextLoadError = NO_ERROR;
		loaded = error == NO_ERROR;
		if (loaded) {
			listener.onAdLoaded();
		}
		else {
			listener.onAdFailedToLoad(error);
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			showing = true;
			showCount++;
			listener.onAdOpened();
		}
	}

	/** The user closes the ad that is showing. */
	public void close() {
		if (showing) {
			showing = false;
			listener.onAdClosed();
		}
	}

	/** How many times loadAd was called. */
	public int getLoadCount() {
		return loadCount;
	}

	/** How many times an ad was shown. */
	public int getShowCount() {
		return showCount;
	}
}
