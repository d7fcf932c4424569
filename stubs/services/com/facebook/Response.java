// Stand-in for the Facebook SDK 3 Response: a plain stand-in, not the real SDK.
// It stands for the answer to a request.
package com.facebook;

public class Response {

	Response() {
	}
}
