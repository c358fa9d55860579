/*
 * Processes the server's reply to a username and feeling status update. On what == 1 it stores
 * both field values in the preferences. If the screen was opened with comingFromHome it switches
 * to HomeActivity, and while attached it shows a success toast and hides the keyboard. Code 800
 * shows the username-taken toast, and any other code a generic failure toast. The fragment is
 * reached through the click listener's owner field.
 */
package com.valtenex.answernsee.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.valtenex.answernsee.ui.activity.HomeActivity;
import com.valtenex.onthefly.R;

final class UsernameUpdateHandler extends Handler {
	
	final ProfileSettingsClickListener owner;
	
	UsernameUpdateHandler(ProfileSettingsClickListener owner){
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {

		super.handleMessage(msg);

		try {
			if (msg.what == 1) {
				// Saves what is in the fields when the reply arrives, not necessarily what was
				// sent if the user typed since.
				owner.owner.profileSession.setUsername(owner.owner.usernameField.getText().toString());
				owner.owner.profileSession.setFeelingStatus(owner.owner.feelingStatusField
						.getText().toString());
				// Finishes the activity before the toast below; getActivity is checked there
				// again.
				if (owner.owner.comingFromHome == true) {
					Intent i = new Intent(owner.owner.getActivity(), HomeActivity.class);
					owner.owner.getActivity().startActivity(i);
					owner.owner.getActivity().finish();
				}

				if (owner.owner.getActivity() != null) {
					Toast.makeText(owner.owner.getActivity(),
							R.string.update_successful, Toast.LENGTH_SHORT)
							.show();

					try {
						InputMethodManager imm = (InputMethodManager) owner.owner.getActivity()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						// Hides the keyboard using the username field's window; a failure is only
						// logged.
						imm.hideSoftInputFromWindow(owner.owner.usernameField.getWindowToken(),0);
					} catch (Exception e) {
						Log.e(ProfileSettingsFragment.TAG, e.getMessage(), e);
					}

				}
			} else if (msg.what == 800) {

				Toast.makeText(owner.owner.getActivity(),
						R.string.username_already_exists, Toast.LENGTH_SHORT)
						.show();

			} else {
				Toast.makeText(owner.owner.getActivity(),
						R.string.update_unsuccessful, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Log.e(ProfileSettingsFragment.TAG, e.getMessage(), e);
		}

	}
}
