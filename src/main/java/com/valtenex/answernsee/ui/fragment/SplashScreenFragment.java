/*
 * Shows the splash layout and, after a delay, lets EntranceHandler run the entrance step. Each
 * resume posts message 0 with an 800 ms delay, and onStop removes it. Leaving the screen earlier
 * cancels the step, and coming back starts the 800 ms over. The host activity must be an
 * EntranceActivity.
 */
package com.valtenex.answernsee.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtenex.answernsee.application.EntranceHandler;
import com.valtenex.answernsee.ui.activity.EntranceActivity;
import com.valtenex.mylib.navigationdrawer.fragment.BaseFragment;
import com.valtenex.onthefly.R;

public final class SplashScreenFragment extends BaseFragment {

	private EntranceHandler entranceHandler;

	public SplashScreenFragment() { 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs after the fragment is attached, so getActivity is set; a host that is not
		// an EntranceActivity fails the cast.
		entranceHandler = new EntranceHandler(
				(EntranceActivity) getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_splash_screen,
				container, false);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Each resume schedules one message 0; message 0 is the only one removed in onStop.
		entranceHandler.sendEmptyMessageDelayed(0, 800);
	}

	@Override
	public void onStop() {
		super.onStop();
		entranceHandler.removeMessages(0);
	}


	@Override
	public void refresh() {
	}
}
