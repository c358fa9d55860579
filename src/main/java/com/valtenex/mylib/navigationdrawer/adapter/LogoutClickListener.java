/*
 * Forwards a click on the header's exit icon to the adapter's listener with the header position;
 * the listener gets the icon view itself.
 */
package com.valtenex.mylib.navigationdrawer.adapter;

import android.view.View;
import android.view.View.OnClickListener;

final class LogoutClickListener implements OnClickListener {
	final int position;
	final DrawerAdapter adapter;

	LogoutClickListener(final DrawerAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		// Logout clicked
		adapter.listener.onItemClick(v, position);
	}
}
