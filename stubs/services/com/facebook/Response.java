// Stand-in for the Facebook SDK 3 Response: a plain stand-in, not the real SDK.
// It holds the error of a failed request, or null.
package com.facebook;

public class Response {

	private final FacebookException error;

	Response(FacebookException error) {
		this.error = error;
	}

	public FacebookException getError() {
		return error;
	}
}
