/*
 * Gives the libGDX Android activity one GameHelper, created in onCreate after the superclass has
 * set up the application. The helper reports back through the two abstract methods, so every
 * subclass must handle both outcomes.
 */
package com.galderen.orbed.play;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * Activity base that owns the Google Play Games sign-in helper. Subclasses hear how each sign-in
 * ended through onSignInSucceeded and onSignInFailed.
 */
public abstract class BaseGameActivity extends AndroidApplication {

	private GameHelper gameHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helper keeps this activity for its callbacks, and getGameHelper() returns null until
		// onCreate has run.
		gameHelper = new GameHelper(this);
	}

	public final GameHelper getGameHelper() {
		return gameHelper;
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
