/*
 * Handles the result of the invite dialog. It logs the outcome and, when there is no error and the
 * result carries a request id, grants the first-invite reward once, guarded by the invited flag.
 */
package com.galderen.orbed.services;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;
import com.galderen.orbed.base.BaseObject;

final class InviteCompleteListener implements WebDialog.OnCompleteListener {

	final FacebookInviteTask invite;
	
	InviteCompleteListener(FacebookInviteTask invite) {
		this.invite = invite;
	}
	
	@Override
	public final void onComplete(Bundle values, FacebookException error) {
		Log.d("PlatformHelper", "values: " + values + " error: " + error);
		if (error == null) {
			// values is read only when error is null; any error, or a result without a request id,
			// gives no reward.
			final String requestId = values.getString("request");
			if (requestId != null) {
				// The invited flag limits doubleScoreMultiplier and the toast to the first invite.
				if (!BaseObject.mObjectRegistry.settings.isInvited()) {
					BaseObject.mObjectRegistry.settings.setInvited();
					BaseObject.mObjectRegistry.playerModel.doubleScoreMultiplier();
					Toast.makeText(invite.service.activity, "Grats!", Toast.LENGTH_LONG).show();
				}
			}
		}
	}
}
