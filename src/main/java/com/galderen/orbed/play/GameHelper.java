/*
 * Wraps one GoogleApiClient and registers itself as both of the client's listeners, so each
 * connect attempt reports back to the owning activity: success through onConnected and failure
 * through onConnectionFailed. Within this class, only beginUserInitiatedSignIn() calls connect(),
 * so nothing signs in until the user asks. isSignedIn() only reads the client's connection state.
 */
package com.galderen.orbed.play;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signs the player in to Google Play Games through its GoogleApiClient, only when asked, and
 * reports the outcome to the activity.
 */
public final class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	private final BaseGameActivity activity;
	/**
	 * Built once in the constructor; its connection state is what isSignedIn() reports.
	 */
	private final GoogleApiClient apiClient;

	GameHelper(BaseGameActivity activity) {
		this.activity = activity;
		// This helper fills both listener slots of the builder, so the client's results arrive in
		// onConnected and onConnectionFailed below.
		this.apiClient = new GoogleApiClient.Builder(activity, this, this).build();
	}

	public final boolean isSignedIn() {
		return apiClient.isConnected();
	}

	public final GoogleApiClient getApiClient() {
		return apiClient;
	}

	public final void beginUserInitiatedSignIn() {
		// Already connected: the activity hears of the sign-in at once.
		if (apiClient.isConnected()) {
			activity.onSignInSucceeded();
		}
		else {
			// Connecting is asynchronous, so the result arrives later through one of the two
			// callbacks rather than as a return value.
			apiClient.connect();
		}
	}

	@Override
	public final void onConnected(Bundle connectionHint) {
		activity.onSignInSucceeded();
	}

	@Override
	public final void onConnectionFailed(ConnectionResult result) {
		activity.onSignInFailed();
	}
}
