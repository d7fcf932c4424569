/*
 * Session status callback: once the session is open, it sends an asynchronous request for the
 * current user, which FacebookUserCallback handles; every other state, including one with an
 * exception, is ignored.
 */
package com.galderen.orbed.services;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

final class FacebookSessionCallback implements Session.StatusCallback {

	final FacebookSessionTask owner;
	
	FacebookSessionCallback(FacebookSessionTask owner) {
		this.owner = owner;
	}
	
	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		if (session.isOpened()) {
			Request.newMeRequest(session, new FacebookUserCallback(this)).executeAsync();
		}
	}
}
