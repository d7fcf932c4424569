// Stand-in for the Parse SDK's Parse entry point: a plain stand-in, not the real SDK.
// initialize keeps the keys it is given and starts a fresh current installation.
package com.parse;

import android.content.Context;

public final class Parse {

	private static Context applicationContext;
	private static String applicationId;
	private static String clientKey;

	private Parse() {
	}

	public static void initialize(Context context, String applicationId, String clientKey) {
		Parse.applicationContext = context.getApplicationContext();
		Parse.applicationId = applicationId;
		Parse.clientKey = clientKey;
		ParseInstallation.current = new ParseInstallation();
	}

	public static Context getApplicationContext() {
		return applicationContext;
	}

	public static String getApplicationId() {
		return applicationId;
	}

	public static String getClientKey() {
		return clientKey;
	}
}
