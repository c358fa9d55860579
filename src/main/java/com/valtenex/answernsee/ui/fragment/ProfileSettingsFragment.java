/*
 * Profile settings screen showing the stored email, username, feeling status and photo.
 * ProfileSettingsClickListener handles taps on the photo and the update button. Image results come
 * back here. Request 100 decodes the image at 200x200 and uploads it with
 * ProfilePhotoSmallHandler, and 11121 decodes at 800x800 with ProfilePhotoLargeHandler. Each
 * handler shows and saves the photo on success. UsernameUpdateHandler reads profileSession, the
 * text fields and comingFromHome after a username update.
 */
package com.valtenex.answernsee.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.valtenex.answernsee.api.ServerApi;
import com.valtenex.answernsee.util.AppPreferences;
import com.valtenex.answernsee.util.BitmapUtils;
import com.valtenex.answernsee.util.ProfilePhotoStorage;
import com.valtenex.mylib.navigationdrawer.fragment.BaseFragment;
import com.valtenex.onthefly.R;

public class ProfileSettingsFragment extends BaseFragment {

	static final String TAG = ProfileSettingsFragment.class.getSimpleName();

	AppPreferences profileSession;
	/**
	 * When true, a successful username update opens HomeActivity and finishes this screen.
	 */
	boolean comingFromHome = false;

	ImageView profilePhoto;
	EditText usernameField,feelingStatusField;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_profile_settings, container, false);

		profileSession = AppPreferences.getInstance(getActivity());

		try {
			// With no arguments getArguments returns null, and the exception is logged, so the
			// flag stays false.
			comingFromHome = getArguments().getBoolean("comingFrom", false);
		}catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}

		profilePhoto = (ImageView) rootView.findViewById(R.id.profilePhoto);

		EditText emailField = (EditText) rootView.findViewById(R.id.profileEmail);
		usernameField = (EditText) rootView.findViewById(R.id.profileUsername);
		feelingStatusField = (EditText) rootView.findViewById(R.id.profileFeelingStatus);
		Button updateButton = (Button) rootView.findViewById(R.id.footerButton);

		updateButton.setBackgroundResource(R.drawable.button_bg_blue);
		updateButton.setText(R.string.update);

		updateButton.setOnClickListener(clickListener);

		// Falls back to the anonymous avatar when no photo is stored locally.
		if (ProfilePhotoStorage.loadPhoto(getActivity()) == null) {
			profilePhoto.setImageResource(R.drawable.anon_user);
		} else {
			profilePhoto.setImageBitmap(ProfilePhotoStorage.loadPhoto(getActivity()));
		}

		profilePhoto.setOnClickListener(clickListener);

		emailField.setText(profileSession.getLoginEmail());
		usernameField.setText(profileSession.getUsername());
		// Read straight from the preferences; empty when never set.
		feelingStatusField.setText(profileSession.prefs.getString("user_feeling_status",""));


		return rootView;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 100:
			if (resultCode == Activity.RESULT_OK) {
				Uri uri = data.getData();
				Bitmap scaleBitmap = BitmapUtils.decodeSampledBitmapFromUri(
						getActivity(), uri, 200, 200);
				// An image that cannot be decoded ends the case with no upload and no toast.
				if (scaleBitmap == null) {
					break;
				}

				// The handler keeps the bitmap so it can save and show exactly what was uploaded
				// on success.
				ProfilePhotoSmallHandler handler = new ProfilePhotoSmallHandler(
						this, scaleBitmap);

				Toast.makeText(getActivity(), R.string.updating, Toast.LENGTH_LONG)
				.show();

				String photoInBase64 = BitmapUtils.encodeBitmapToBase64(scaleBitmap);
				ServerApi.updateProfilePhoto(getActivity(), photoInBase64, handler);

			}
			break;
		case 11121:
			if (resultCode == Activity.RESULT_OK) {
				Uri uri = data.getData();
				Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromUri(
						getActivity(), uri, 800, 800);
				if (bitmap == null) {
					break;
				}

				ProfilePhotoLargeHandler handler = new ProfilePhotoLargeHandler(
						this, bitmap);

				Toast.makeText(getActivity(), R.string.updating, Toast.LENGTH_LONG)
				.show();

				String photoInBase64 = BitmapUtils.encodeBitmapToBase64(bitmap);
				ServerApi.updateProfilePhoto(getActivity(), photoInBase64, handler);

			}
			break;

		default:
		}
	}

	@Override
	public void refresh() {

	}
	
	/**
	 * Created by a field initializer before onCreateView, so it exists when the buttons are wired.
	 */
	View.OnClickListener clickListener = new ProfileSettingsClickListener(this);

}
