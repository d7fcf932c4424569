// Stand-in for Google Play services' ConnectionResult: a plain stand-in, not the real SDK.
// It carries the error code a failed GoogleApiClient.connect() reports.
package com.google.android.gms.common;

public final class ConnectionResult {

	public static final int SUCCESS = 0;

	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
