// Stand-in for the Parse SDK's Parse entry point: a plain stand-in, not the real SDK.
// initialize keeps the application id it is given and starts a fresh current installation.
package com.parse;

import android.content.Context;

/**
 * Unlike Parse, context and clientKey are ignored here.
 */
public final class Parse {

	private static String applicationId;

	private Parse() {
	}

	public static void initialize(Context context, String applicationId, String clientKey) {
		Parse.applicationId = applicationId;
		ParseInstallation.current = new ParseInstallation();
	}

	public static String getApplicationId() {
		return applicationId;
	}
}
