// Stand-in for Google Play services' ConnectionResult: a plain stand-in, not the real SDK.
// A failed GoogleApiClient.connect() reports one.
package com.google.android.gms.common;

public final class ConnectionResult {

	public static final int SUCCESS = 0;

	/**
	 * The error code is dropped; nothing can read it back.
	 */
	public ConnectionResult(int errorCode) {
	}
}
