/*
 * Sends a sub-row click straight to handleItemClick with the parent's position; the sub index is
 * in the view's tag. The adapter's listener must be a NavigationDrawerActivity.
 */
package com.valtenex.mylib.navigationdrawer.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.valtenex.mylib.navigationdrawer.activity.NavigationDrawerActivity;

final class SubItemClickListener implements OnClickListener {
	final int index;
	final DrawerAdapter adapter;

	SubItemClickListener(final DrawerAdapter adapter, final int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public final void onClick(final View v) {
		((NavigationDrawerActivity) adapter.listener).handleItemClick(v, index);
	}
}
