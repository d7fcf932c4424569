/*
 * Runs on the UI thread and, only when a Facebook session is active, opens a requests dialog with
 * a fixed message; InviteCompleteListener receives the dialog's result.
 */
package com.galderen.orbed.services;

import android.os.Bundle;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

final class FacebookInviteTask implements Runnable {

	final SocialService service;
		
	FacebookInviteTask(SocialService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		// With no active session nothing is shown and nothing is reported.
		if (Session.getActiveSession() != null) {
			Bundle params = new Bundle();
			params.putString("message", "Join me and try to beat my highscore!");  
			new WebDialog.RequestsDialogBuilder(service.activity, Session.getActiveSession(), params) .setOnCompleteListener(new InviteCompleteListener(this)).build().show();
		}
	}
}
