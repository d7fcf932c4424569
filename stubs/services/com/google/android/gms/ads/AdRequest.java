// Stand-in for AdMob's AdRequest (Google Mobile Ads): a plain stand-in, not the real SDK.
// A request carries nothing; the error code is the one the ad stand-ins can fail with.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final int ERROR_CODE_NETWORK_ERROR = 2;

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
