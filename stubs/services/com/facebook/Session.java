// Stand-in for the Facebook SDK 3 Session: a plain stand-in, not the real SDK.
// openActiveSession stands for the user logging in: the session opens, its token is cached in the
// application's shared preferences and the callback gets OPENED, unless a test has asked, through
// setNextLoginFails, that the next login fails (CLOSED_LOGIN_FAILED with a FacebookException).
// openActiveSessionFromCache opens a session only when a token was cached.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static final String CACHE = "facebook_session_cache";
	private static final String CACHED_TOKEN = "token";

	private static Session activeSession;

	/** Test switch: the next login the user starts fails (once). */
	private static boolean nextLoginFails;

	public static void setNextLoginFails(boolean fails) {
		nextLoginFails = fails;
	}

	private final Context applicationContext;
	private SessionState state = SessionState.CREATED;

	private Session(Context context) {
		this.applicationContext = context.getApplicationContext();
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static Session openActiveSessionFromCache(Context context) {
		return open(context, false, null);
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		return open(activity, allowLoginUI, callback);
	}

	private static Session open(Context context, boolean allowLoginUI, StatusCallback callback) {
		// A session of another application instance (an ended process) is gone.
		if (activeSession != null && activeSession.applicationContext != context.getApplicationContext()) {
			activeSession = null;
		}
		SharedPreferences cache = context.getSharedPreferences(CACHE, Context.MODE_PRIVATE);
		if (!allowLoginUI && !cache.getBoolean(CACHED_TOKEN, false)) {
			return null;
		}
		Session session = new Session(context);
		activeSession = session;
		Exception exception = null;
		if (allowLoginUI && nextLoginFails) {
			nextLoginFails = false;
			session.state = SessionState.CLOSED_LOGIN_FAILED;
			exception = new FacebookException("Login failed");
		}
		else {
			session.state = SessionState.OPENED;
			// Only a flag stands for the token; no token value exists here.
			cache.edit().putBoolean(CACHED_TOKEN, true).apply();
		}
		// The callback runs before open returns and gets only the final state; the SDK reports
		// states as the login proceeds.
		if (callback != null) {
			callback.call(session, session.state, exception);
		}
		return session;
	}

	/** The login here needs no activity of its own, so no result is ever waited for. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}
}
