package com.valtenex.answernsee.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.valtenex.answernsee.ui.fragment.SplashScreenFragment;
import com.valtenex.onthefly.R;

/**
 * Entrance activity of the app
 */
public class EntranceActivity extends FragmentActivity {
    /**
     * The splash fragment is only added on a fresh start, so recreation keeps the restored
     * fragment instead of adding a second one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_entrance_screen);

		// The custom splash screen fragment
		SplashScreenFragment fragment = new SplashScreenFragment();
		// Add the fragment to the entrance container
		if (savedInstanceState == null)
            getFragmentManager().beginTransaction().add(R.id.entranceContainer, fragment).commit();
    }
}
