/*
 * Callback through which drawer rows report a clicked view together with its adapter position.
 */
package com.valtenex.mylib.navigationdrawer.adapter;

import android.view.View;

public interface DrawerItemListener {
	public void onItemClick(final View view, final int position);
}
