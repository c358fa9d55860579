package com.valtenex.mylib.navigationdrawer.adapter;

import android.support.v7.widget.cj;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one drawer row.
 */
final class DrawerViewHolder extends cj {
	final TextView titleText;
	final ImageView leftIcon;
	final ImageView rightIcon;
	final View divider;
	final LinearLayout subItemContainer;

	DrawerViewHolder(final View v, final TextView titleText,
			final ImageView leftIcon, final ImageView rightIcon,
			final View divider, final LinearLayout subItemContainer) {
		super(v);
		this.titleText = titleText;
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.divider = divider;
		this.subItemContainer = subItemContainer;
	}
}
