// Stand-in for the Facebook SDK 3 FacebookException: a plain stand-in, not the real SDK.
package com.facebook;

public class FacebookException extends RuntimeException {

	public FacebookException(String message) {
		super(message);
	}
}
