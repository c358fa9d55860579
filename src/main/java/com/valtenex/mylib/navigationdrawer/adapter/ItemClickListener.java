/*
 * Reports a click on a plain drawer row to the adapter's listener with the position captured when
 * the row was bound.
 */
package com.valtenex.mylib.navigationdrawer.adapter;

import android.view.View;
import android.view.View.OnClickListener;

final class ItemClickListener implements OnClickListener {
	final int index;
	final DrawerAdapter adapter;

	ItemClickListener(final DrawerAdapter adapter, final int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public final void onClick(final View v) {
		adapter.listener.onItemClick(v, index);
	}
}
