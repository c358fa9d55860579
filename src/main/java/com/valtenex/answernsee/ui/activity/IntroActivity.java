/*
 * Shows the intro screen as a ViewPager fed by a TabPagerAdapter. On the app's first use it first
 * shows the interstitial ad from the base activity's ad controller.
 */
package com.valtenex.answernsee.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valtenex.answernsee.adapter.TabPagerAdapter;
import com.valtenex.answernsee.ui.base.BaseActivity;
import com.valtenex.answernsee.util.AppPreferences;
import com.valtenex.onthefly.R;

public class IntroActivity extends BaseActivity {

	private TabPagerAdapter adapter;
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_intro);
		// The first-use flag is only read here, never changed, so the ad appears on every creation
		// of this screen for as long as the flag stays true.
		if (AppPreferences.getInstance(this).isFirstUse()) {
			super.getAdController().getInterstitial().show();
		}
		adapter = new TabPagerAdapter(getSupportFragmentManager(), this);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);

		adapter = new TabPagerAdapter(getSupportFragmentManager(), this);

		
	}

	@Override
	public final void onResumeAction() {

	}

    @Override
    public void onToolbarItemClicked(View v) {

    }
}
