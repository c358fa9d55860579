/*
 * Turns a click on the view it is set on into the drawer activity's own back handling through
 * onBackPressed.
 */
package com.valtenex.mylib.navigationdrawer.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class BackClickListener implements OnClickListener {
	final NavigationDrawerActivity act;

	BackClickListener(final NavigationDrawerActivity activity) {
		act = activity;
	}

	@Override
	public final void onClick(final View v) {
		act.onBackPressed();

	}
}
