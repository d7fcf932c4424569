// Stand-in for the Facebook SDK 3 Request: a plain stand-in, not the real SDK.
// A "me" request calls back at once with the session's user when the session is open, or with no
// user when it is not or when a test has asked, through setNextRequestFails, that the next
// request fails.
package com.facebook;

import com.facebook.model.GraphUser;

public class Request {

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	/** Test switch: the next request fails (once). */
	private static boolean nextRequestFails;

	public static void setNextRequestFails(boolean fails) {
		nextRequestFails = fails;
	}

	private final Session session;
	private final GraphUserCallback callback;

	private Request(Session session, GraphUserCallback callback) {
		this.session = session;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, callback);
	}

	public void executeAsync() {
		// Calls back before returning, unlike the SDK, which calls back later; a failed request's
		// Response carries no error.
		boolean fails = nextRequestFails || session == null || !session.isOpened();
		nextRequestFails = false;
		if (fails) {
			callback.onCompleted(null, new Response());
		}
		else {
			callback.onCompleted(new GraphUser() {
			}, new Response());
		}
	}
}
