// Stand-in for the Facebook SDK 3 GraphUser: a plain stand-in, not the real SDK.
// The project reads nothing from the user; it only checks that one came back.
package com.facebook.model;

public interface GraphUser {
}
