/*
 * A Runnable that starts a Facebook login from the SocialService's activity. It hands itself to
 * the session callback, which then reaches the service through the service field.
 */
package com.galderen.orbed.services;

import com.facebook.Session;

/**
 * Logs in to Facebook: opens the active session with the login UI. Once it is open, the callback
 * fetches the user.
 */
final class FacebookSessionTask implements Runnable {

	final SocialService service;

	FacebookSessionTask(SocialService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		// The true argument lets the SDK show its login UI when no session is cached; the outcome
		// arrives later in FacebookSessionCallback.
		Session.openActiveSession(service.activity, true, new FacebookSessionCallback(this));
	}
}
