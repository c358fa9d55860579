/*
 * Toggles a parent row's sub-item container between shown and hidden and records the state in
 * item.expanded. onBindViewHolder reads that flag to restore the container's visibility when the
 * row is bound again.
 */
package com.valtenex.mylib.navigationdrawer.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.valtenex.mylib.navigationdrawer.model.DrawerItem;

final class ExpandClickListener implements OnClickListener {
	final DrawerViewHolder holder;
	final DrawerItem item;
	final DrawerAdapter adapter;

	ExpandClickListener(final DrawerAdapter adapter, final DrawerItem item,
			final DrawerViewHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public final void onClick(final View v) {
		if (item.expanded) {
			holder.subItemContainer.setVisibility(View.GONE);
			item.expanded = false;
		} else {
			holder.subItemContainer.setVisibility(View.VISIBLE);
			item.expanded = true;
		}

	}
}
