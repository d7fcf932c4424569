// Stand-in for the Parse SDK's ParseAnalytics: a plain stand-in, not the real SDK.
// It keeps how many app opens were tracked and the intent of the last one.
package com.parse;

import android.content.Intent;

/**
 * Unlike Parse, trackAppOpened sends nothing; it only counts calls.
 */
public final class ParseAnalytics {

	private static int appOpenedCount;
	private static Intent lastAppOpenedIntent;

	private ParseAnalytics() {
	}

	public static void trackAppOpened(Intent intent) {
		appOpenedCount++;
		lastAppOpenedIntent = intent;
	}

	public static int getAppOpenedCount() {
		return appOpenedCount;
	}

	public static Intent getLastAppOpenedIntent() {
		return lastAppOpenedIntent;
	}
}
