/*
 * Handles the result of the current-user request. A null user shows a failure toast. A non-null
 * user on the first login sets the logged-in flag, adds bonus lives and shows a success toast.
 */
package com.galderen.orbed.services;

import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.galderen.orbed.base.BaseObject;

final class FacebookUserCallback implements Request.GraphUserCallback {

	final FacebookSessionCallback sessionCallback;
	
	FacebookUserCallback(FacebookSessionCallback sessionCallback) {
		this.sessionCallback = sessionCallback;		
	}

	@Override
	public final void onCompleted(GraphUser user, Response response) {
		// A non-null user on any later login changes nothing and shows no toast.
		if (user != null) {
			// The logged-in flag makes addBonusLives and the success toast happen only on the first
			// login.
			if (!BaseObject.mObjectRegistry.settings.isLoggedIn()) {
				BaseObject.mObjectRegistry.settings.setLoggedIn();
				BaseObject.mObjectRegistry.playerModel.addBonusLives();
				Toast.makeText(sessionCallback.owner.service.activity, "Login successful", Toast.LENGTH_LONG).show();
			}
		}
		else {
			Toast.makeText(sessionCallback.owner.service.activity, "Login failed", Toast.LENGTH_LONG).show();
		}			
	}
	
}
