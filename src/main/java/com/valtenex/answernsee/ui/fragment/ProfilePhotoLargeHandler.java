/*
 * Handles the server's reply to a large profile photo upload. The bitmap sent is kept at
 * construction. On what == 1 it shows a success toast, saves the bitmap locally and shows it in
 * the owner's photo view if the fragment is still attached. Any other code only shows a failure
 * toast.
 */
package com.valtenex.answernsee.ui.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valtenex.answernsee.application.Application;
import com.valtenex.answernsee.util.ProfilePhotoStorage;
import com.valtenex.onthefly.R;

final class ProfilePhotoLargeHandler extends Handler {
	
	final ProfileSettingsFragment owner;
	final Bitmap bitmap;
	
	ProfilePhotoLargeHandler(ProfileSettingsFragment owner, Bitmap bitmap){
		this.owner = owner;
		this.bitmap = bitmap;
	}

	

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.what == 1) {
			// The application context is used because the fragment may be detached when the reply
			// arrives.
			Toast.makeText(Application.getAppContext(),
					R.string.update_prof_photo_successful, Toast.LENGTH_LONG)
					.show();

			ProfilePhotoStorage.savePhoto(
					Application.getAppContext(), bitmap);

			// The photo is saved even when the fragment is gone, but the view is updated only
			// while it has an activity.
			if (owner.getActivity() != null) {
				owner.profilePhoto.setImageBitmap(
						bitmap);
			}	

		} else
			Toast.makeText(Application.getAppContext(),
					R.string.update_prof_photo_unsuccessful,
					Toast.LENGTH_LONG).show();
	}
}
