/*
 * Hosts a ChatFragment and passes it the launching intent's whole extras Bundle as its arguments.
 * It also keeps the "device_id" extra in a field.
 */
package com.valtenex.answernsee.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.valtenex.answernsee.ui.base.BaseActivity;
import com.valtenex.answernsee.ui.fragment.ChatFragment;
import com.valtenex.onthefly.R;

public class ChatActivity extends BaseActivity {

    int deviceId ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_chat);
		
		ChatFragment fragment = new ChatFragment();

		Bundle bundle = getIntent().getExtras();
		fragment.setArguments(bundle);

		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.layout_chat_fragment_container, fragment).commit();
		}
        // getIntExtra yields 0 when the extra is missing, so 0 is also what an intent without a
        // device id produces.
        deviceId = getIntent().getIntExtra("device_id", 0);
	}

    @Override
    public final void onResumeAction() {

    }

    @Override
    public void onToolbarItemClicked(View v) {

    }
}
