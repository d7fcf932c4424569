// Stand-in for the Facebook SDK 3 WebDialog (requests dialog): a plain stand-in, not the real SDK.
// show() stands for the user sending the request: the listener gets a bundle whose "request"
// holds a new request id, unless a test has asked, through setNextCancelled, that the user
// cancels the next dialog (no values, a FacebookException). The last dialog shown can be read.
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog {

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	/** Test switch: the user cancels the next dialog (once). */
	private static boolean nextCancelled;
	private static int requestCount;
	private static WebDialog lastShown;

	public static void setNextCancelled(boolean cancelled) {
		nextCancelled = cancelled;
	}

	public static WebDialog getLastShown() {
		return lastShown;
	}

	private final OnCompleteListener listener;

	private WebDialog(OnCompleteListener listener) {
		this.listener = listener;
	}

	public void show() {
		lastShown = this;
		if (nextCancelled) {
			nextCancelled = false;
			listener.onComplete(null, new FacebookException("User canceled"));
		}
		else {
			Bundle values = new Bundle();
			// Request ids here count 1, 2, 3 across all dialogs.
			values.putString("request", String.valueOf(++requestCount));
			listener.onComplete(values, null);
		}
	}

	public static class RequestsDialogBuilder {

		private OnCompleteListener listener;

		/**
		 * Context, session and parameters are all ignored.
		 */
		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(listener);
		}
	}
}
