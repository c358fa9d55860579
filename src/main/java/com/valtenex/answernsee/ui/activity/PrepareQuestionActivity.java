/*
 * Hosts a PrepareQuestionFragment for the Uri passed under the "uri" extra, copying that Uri into
 * a new arguments Bundle. It also adds its own menu to the options menu.
 */
package com.valtenex.answernsee.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.valtenex.answernsee.ui.base.BaseActivity;
import com.valtenex.answernsee.ui.fragment.PrepareQuestionFragment;
import com.valtenex.onthefly.R;

public class PrepareQuestionActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_prepare_question);

		// getParcelableExtra returns null when the extra is missing, and that null is then put
		// into the bundle as it is.
		Uri uri = getIntent().getParcelableExtra("uri");
		
		PrepareQuestionFragment fragment = new PrepareQuestionFragment();

		Bundle bundle = new Bundle();
		bundle.putParcelable("uri", uri);
		fragment.setArguments(bundle);

		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.layout_question_fragment_container, fragment).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_prepare_question, menu);
		// Returning true lets the inflated menu be displayed.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed here without any further action, so the base class
			// never sees it; every other item goes to the base implementation.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

    @Override
    public final void onResumeAction() {

    }

    @Override
    public void onToolbarItemClicked(View v) {

    }
}
