/*
 * Routes both setContentView overloads through the parent library activity. After each content
 * swap it calls the parent's hideToolbarSwitch and then applyThemeColors, always in that order.
 */
package com.valtenex.answernsee.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseActivity extends
		com.valtenex.mylib.navigationdrawer.activity.BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void setContentView(int layoutResID) {
		// The layout is inflated with no parent, so its root's layout attributes are not applied
		// by inflation.
		super.setContentView(((ViewGroup) LayoutInflater.from(this).inflate(
				layoutResID, null)));
		hideToolbarSwitch();
		applyThemeColors();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		hideToolbarSwitch();
		applyThemeColors();
	}

}
