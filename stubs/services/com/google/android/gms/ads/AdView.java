// Stand-in for AdMob's banner AdView (Google Mobile Ads): a plain stand-in, not the real SDK.
// A real android View, so a layout can hold it and its visibility can be read. It keeps whether
// an ad is loaded; each load brings one.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private boolean loaded;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void loadAd(AdRequest request) {
		// Loads at once, never fails and tells no listener.
		loaded = true;
	}

	/** Whether the last load brought an ad. */
	public boolean isLoaded() {
		return loaded;
	}
}
