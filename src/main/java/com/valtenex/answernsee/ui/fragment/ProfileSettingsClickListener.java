/*
 * Click handler for the profile settings screen. A tap on the photo starts image picking with the
 * fragment as the result target. A tap on the footer button checks the typed username against a
 * pattern and, if it passes, sends the username and feeling status to the server.
 * UsernameUpdateHandler receives the outcome and gets this listener, and through it the fragment.
 */
package com.valtenex.answernsee.ui.fragment;

import android.view.View;

import com.valtenex.answernsee.api.ServerApi;
import com.valtenex.answernsee.util.ImagePicker;
import com.valtenex.answernsee.util.PatternHolder;
import com.valtenex.onthefly.R;

import java.util.regex.Pattern;

final class ProfileSettingsClickListener implements View.OnClickListener {
	
	final ProfileSettingsFragment owner;
	
	ProfileSettingsClickListener(ProfileSettingsFragment owner){
		this.owner= owner;
	}

	@Override
	public final void onClick(View v) {

		switch (v.getId()) {
		case R.id.profilePhoto:

			// The picked image returns in ProfileSettingsFragment.onActivityResult, which uploads
			// it.
			ImagePicker.pickImage(owner.getActivity(), owner);

			break;

		case R.id.footerButton: {
			
			String input = owner.usernameField.getText().toString();

			 // Allows 3 to 15 lowercase letters, digits, underscores or hyphens: "john_doe"
			 // passes, while "Jo" (upper case, too short) fails. The compiled pattern and matcher
			 // are stored in shared static fields of PatternHolder.
			 PatternHolder.pattern = Pattern.compile("^[a-z0-9_-]{3,15}$");
			 PatternHolder.matcher = PatternHolder.pattern.matcher(input);

			if (PatternHolder.matcher.matches()) {

				// The handler gets this listener so it can reach the fragment's fields when the
				// reply arrives.
				UsernameUpdateHandler handler = new UsernameUpdateHandler(this);

				if (!owner.usernameField.getText().toString().equals(""))
					ServerApi.updateProfileInfo(owner.getActivity(),
							owner.usernameField.getText().toString(),
							owner.feelingStatusField.getText().toString(),
							handler, owner.getString(R.string.updating));

			} else
				owner.usernameField.setError(owner.getString(R.string.username_format_exception));


		}
		break;

		default:
		}

	}

}
