/*
 * Holds a drawer row's views and records the row's starting look at construction: the title's and
 * icons' layout params, the title's colors and text size, and both icons' drawables.
 */
package com.valtenex.mylib.navigationdrawer.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one drawer row.
 */
final class DrawerViewHolder extends RecyclerView.ViewHolder {
	final TextView titleText;
	final ImageView leftIcon;
	final ImageView rightIcon;
	final View divider;
	final LinearLayout subItemContainer;
	// The row layout's own look, which the header replaces; DrawerAdapter puts it back on reuse
	final ViewGroup.LayoutParams titleParams, leftIconParams, rightIconParams;
	final ColorStateList titleColors;
	final float titleSize;
	final Drawable leftIconImage, rightIconImage;

	DrawerViewHolder(final View v, final TextView titleText,
			final ImageView leftIcon, final ImageView rightIcon,
			final View divider, final LinearLayout subItemContainer) {
		super(v);
		this.titleText = titleText;
		this.leftIcon = leftIcon;
		this.rightIcon = rightIcon;
		this.divider = divider;
		this.subItemContainer = subItemContainer;
		// getLayoutParams returns the view's own params object, so an in-place edit of the view's
		// params also changes the saved one; the baseline holds only while params are replaced
		// rather than edited.
		titleParams = titleText.getLayoutParams();
		leftIconParams = leftIcon.getLayoutParams();
		rightIconParams = rightIcon.getLayoutParams();
		titleColors = titleText.getTextColors();
		// getTextSize is in pixels, so putting it back needs setTextSize with
		// TypedValue.COMPLEX_UNIT_PX, not the plain setter, which reads sp.
		titleSize = titleText.getTextSize();
		leftIconImage = leftIcon.getDrawable();
		rightIconImage = rightIcon.getDrawable();
	}
}
