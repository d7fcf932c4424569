// Stand-in for AdMob's AdSize (Google Mobile Ads): a plain stand-in, not the real SDK.
package com.google.android.gms.ads;

public final class AdSize {

	/** A banner as wide as the screen. */
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
