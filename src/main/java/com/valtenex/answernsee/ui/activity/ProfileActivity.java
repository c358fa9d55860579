/*
 * Shows a profile by hosting a ProfileFragment that gets the launching intent's extras as its
 * arguments, so the fragment reads whatever the caller put in the intent.
 */
package com.valtenex.answernsee.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.valtenex.answernsee.ui.base.BaseActivity;
import com.valtenex.answernsee.ui.fragment.ProfileFragment;
import com.valtenex.onthefly.R;

public class ProfileActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_profile);
		
		ProfileFragment fragment = new ProfileFragment();

		Bundle bundle = getIntent().getExtras();
		fragment.setArguments(bundle);

		// Only on first creation; after recreation the restored fragment keeps its original
		// arguments.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.layout_profile_fragment_container, fragment).commit();
		}
	}

    @Override
    public final void onResumeAction() {

    }

    @Override
    public void onToolbarItemClicked(View v) {

    }
}
