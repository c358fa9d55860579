/*
 * Shows the app settings by placing a GeneralPreferenceFragment in the settings container on first
 * creation.
 */
package com.valtenex.answernsee.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.valtenex.answernsee.ui.base.BaseActivity;
import com.valtenex.answernsee.ui.fragment.GeneralPreferenceFragment;
import com.valtenex.onthefly.R;

public class SettingsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_settings);

		// Display the fragment as the main content.
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the preference fragment, so a second
            // copy is not added.
            getFragmentManager().beginTransaction().add(R.id.settings_container, new GeneralPreferenceFragment()).commit();
        }
	}

    @Override
    public final void onResumeAction() {

    }

    @Override
    public void onToolbarItemClicked(View v) {

    }
}
