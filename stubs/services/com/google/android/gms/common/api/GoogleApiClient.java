// Stand-in for Google Play services' GoogleApiClient: a plain stand-in, not the real SDK.
// It keeps its connection state and what was sent through it (achievements unlocked, scores
// submitted). connect() reports to the given callbacks at once: it succeeds unless a test has
// asked, through setNextConnectError, that the next connect fails.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static final class Builder {
		private final ConnectionCallbacks callbacks;
		private final OnConnectionFailedListener failedListener;

		/**
		 * The context is ignored and no APIs can be added, so every client built connects the same
		 * way.
		 */
		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
			this.callbacks = callbacks;
			this.failedListener = failedListener;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(callbacks, failedListener);
		}
	}

	/** Test switch: the error code the next connect() fails with (once); SUCCESS lets it connect. */
	private static int nextConnectError = ConnectionResult.SUCCESS;

	public static void setNextConnectError(int errorCode) {
		nextConnectError = errorCode;
	}

	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failedListener;
	private boolean connected;
	private int connectCount;
	private final List<String> unlockedAchievements = new ArrayList<>();
	private final Map<String, List<Long>> submittedScores = new HashMap<>();

	private GoogleApiClient(ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
		this.callbacks = callbacks;
		this.failedListener = failedListener;
	}

	/**
	 * Reports before connect returns, where the SDK connects in the background and calls back
	 * later.
	 */
	public void connect() {
		connectCount++;
		int error = nextConnectError;
		nextConnectError = ConnectionResult.SUCCESS;
		connected = error == ConnectionResult.SUCCESS;
		if (connected) {
			callbacks.onConnected(null);
		}
		else {
			failedListener.onConnectionFailed(new ConnectionResult(error));
		}
	}

	public boolean isConnected() {
		return connected;
	}

	/** How many times connect() was asked for. */
	public int getConnectCount() {
		return connectCount;
	}

	/** Achievement ids unlocked through this client, in order (Games.Achievements.unlock adds). */
	public List<String> getUnlockedAchievements() {
		return unlockedAchievements;
	}

	/** Scores submitted through this client to one leaderboard, in order (Games.Leaderboards.submitScore adds). */
	public List<Long> getSubmittedScores(String leaderboardId) {
		return submittedScores.computeIfAbsent(leaderboardId, id -> new ArrayList<>());
	}
}
