// Stand-in for the Facebook SDK 3 SessionState: a plain stand-in, not the real SDK.
package com.facebook;

/**
 * Only three states; the SDK's enum has more, such as OPENING.
 */
public enum SessionState {
	CREATED,
	OPENED,
	CLOSED_LOGIN_FAILED
}
