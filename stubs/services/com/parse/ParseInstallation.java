// Stand-in for the Parse SDK's ParseInstallation: a plain stand-in, not the real SDK.
// The current installation exists once Parse.initialize ran; it keeps whether it was saved.
package com.parse;

/**
 * saveInBackground only counts calls, unlike Parse, which uploads the installation.
 */
public final class ParseInstallation {

	static ParseInstallation current;

	private int saveCount;

	ParseInstallation() {
	}

	public static ParseInstallation getCurrentInstallation() {
		return current;
	}

	public void saveInBackground() {
		saveCount++;
	}

	public boolean isSaved() {
		return saveCount > 0;
	}

	/** How many times saveInBackground was called. */
	public int getSaveCount() {
		return saveCount;
	}
}
