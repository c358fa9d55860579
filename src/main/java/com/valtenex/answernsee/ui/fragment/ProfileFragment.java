/*
 * Shows the profile of the device id given in the arguments: refresh hands the eight views to a
 * ProfileInfoHandler and asks ServerApi for that device's profile, with a loading text.
 */
package com.valtenex.answernsee.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtenex.answernsee.api.ServerApi;
import com.valtenex.mylib.navigationdrawer.fragment.BaseFragment;
import com.valtenex.onthefly.R;

/**
 * Shows another user's profile: photo, username, last seen and the four counts.
 */
public final class ProfileFragment extends BaseFragment {

	/**
	 * Kept so that refresh can find the views later; refresh needs onCreateView to have run first.
	 */
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_profile, container, false);
		refresh();
		return rootView;
	}

	@Override
	public void refresh() {
		ProfileInfoHandler handler = new ProfileInfoHandler(this,
				(ImageView) rootView.findViewById(R.id.profile_photo),
				(TextView) rootView.findViewById(R.id.profile_username),
				(TextView) rootView.findViewById(R.id.profile_last_seen),
				(Button) rootView.findViewById(R.id.friend_count),
				(Button) rootView.findViewById(R.id.question_count),
				(Button) rootView.findViewById(R.id.right_count),
				(Button) rootView.findViewById(R.id.wrong_count));
		// Bundle.getLong gives 0 when the arguments hold no device_id.
		ServerApi.fetchProfileInfo(getActivity(), getArguments().getLong("device_id"), handler,
				getString(R.string.loading));
	}
}
