/*
 * One intro page: newInstance stores the 1-based page number in the arguments, and onCreateView
 * shows that page's text and, on the last page only, the start button whose click ends the intro.
 */
package com.valtenex.answernsee.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valtenex.answernsee.ui.activity.LoginActivity;
import com.valtenex.answernsee.util.AppPreferences;
import com.valtenex.onthefly.R;

/**
 * One intro page; the last one marks the first use done and leads on to sign in.
 */
public final class IntroFragment extends Fragment implements View.OnClickListener {

	/**
	 * Pages run from 1 to 5 and index this array as page - 1, so a page outside that range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final int[] PAGE_TEXTS = { R.string.intro_page_1, R.string.intro_page_2,
			R.string.intro_page_3, R.string.intro_page_4, R.string.intro_page_5 };

	public static IntroFragment newInstance(int page) {
		IntroFragment fragment = new IntroFragment();
		Bundle args = new Bundle();
		args.putInt("page", page);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_intro, container, false);
		int page = getArguments().getInt("page");
		((TextView) rootView.findViewById(R.id.intro_text)).setText(PAGE_TEXTS[page - 1]);
		// With five texts, only page 5 shows the start button.
		if (page == PAGE_TEXTS.length) {
			Button startButton = (Button) rootView.findViewById(R.id.btn_intro_start);
			startButton.setVisibility(View.VISIBLE);
			startButton.setOnClickListener(this);
		}
		return rootView;
	}

	@Override
	public void onClick(View v) {
		AppPreferences prefs = AppPreferences.getInstance(getActivity());
		prefs.setFirstUse(false);
		// The host activity finishes either way; the login screen is started first only when no
		// user is logged in.
		if (!prefs.isLoggedIn()) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
		}
		getActivity().finish();
	}
}
