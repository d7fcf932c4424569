/*
 * Starts the Play Games user-initiated sign-in on the UI thread, with no check for an existing
 * connection.
 */
package com.galderen.orbed.services;

final class SignInTask implements Runnable {

	final GamesService service;
	
	SignInTask(GamesService service) {
		this.service = service;
	}
	
	@Override
	public final void run() {
		service.activity.getGameHelper().beginUserInitiatedSignIn();
	}
}
