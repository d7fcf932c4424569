// Stand-in for AdMob's banner AdView (Google Mobile Ads): a plain stand-in, not the real SDK.
// A real android View, so a layout can hold it and its visibility can be read. It keeps its ad
// unit, size and whether an ad is loaded. loadAd succeeds unless a test has asked, through
// setNextLoadError, that the next load fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private static final int NO_ERROR = -1;

	/** Test switch: the error code the next loadAd fails with (once). */
	private static int nextLoadError = NO_ERROR;

	public static void setNextLoadError(int errorCode) {
		nextLoadError = errorCode;
	}

	private String adUnitId;
	private AdSize adSize;
	private boolean loaded;
	private int loadCount;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
		loadCount++;
		loaded = nextLoadError == NO_ERROR;
		nextLoadError = NO_ERROR;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public AdSize getAdSize() {
		return adSize;
	}

	/** Whether the last load brought an ad. */
	public boolean isLoaded() {
		return loaded;
	}

	/** How many times loadAd was called. */
	public int getLoadCount() {
		return loadCount;
	}
}
