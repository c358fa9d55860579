package com.valtenex.answernsee.application;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valtenex.answernsee.api.ServerApi;
import com.valtenex.answernsee.ui.activity.EntranceActivity;
import com.valtenex.answernsee.ui.activity.HomeActivity;
import com.valtenex.answernsee.ui.activity.IntroActivity;
import com.valtenex.answernsee.ui.activity.LoginActivity;
import com.valtenex.answernsee.ui.activity.ProfileSettingsActivity;
import com.valtenex.answernsee.util.AppPreferences;

/**
 * Routes the user from the entrance screen to the proper activity.
 * 
 */
public final class EntranceHandler extends Handler {

	private EntranceActivity activity;

	public EntranceHandler(final EntranceActivity activity_) {
		this.activity = activity_;
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(final Message msg_) {
		super.handleMessage(msg_);

		Intent intent;
		// Routing: not logged in on first use goes to Intro, else to Login; logged in without a
		// username goes to ProfileSettings with comingFrom true; otherwise Home.
		if (!AppPreferences.getInstance(activity).isLoggedIn()) {
			if (AppPreferences.getInstance(activity).isFirstUse()) {
				intent = new Intent(activity, IntroActivity.class);
			} else {
				intent = new Intent(activity, LoginActivity.class);
			}
		} else {
			// we're good to go
			if (AppPreferences.getInstance(activity).getUsername().equals("")) {
				// no username yet, so open the profile settings form
				intent = new Intent(activity, ProfileSettingsActivity.class);
				intent.putExtra("comingFrom", true);
			} else {
				intent = new Intent(activity, HomeActivity.class);
				AppPreferences ap = AppPreferences.getInstance(activity);
				// register the device if it has no id yet
				if(ap.getDeviceIdNumber().equals("")) {
					// The stored login password is passed as the token; callback and progress text
					// are null, so the outcome is not reported here.
					ServerApi.registerForPush(activity, ap.getLoginEmail(), ap.getLoginPassword(), null, null);
				}
			}
		}
		activity.startActivity(intent);
		// Finishing removes the entrance screen, so Back does not return to it.
		activity.finish();
	}
}
