/*
 * Adapter that renders the drawer's DrawerItem list, choosing each row's look from item.type: 0 is
 * the profile header, 1 has a left icon and 2 has a right icon. Items with sub items get nested
 * rows that ExpandClickListener shows or hides. Other rows report clicks with their position to
 * the listener. The listener must be an Activity, and for sub rows a NavigationDrawerActivity. The
 * holder keeps each row's inflated defaults, so a reused row is reset before it is bound.
 */
package com.valtenex.mylib.navigationdrawer.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtenex.mylib.ColorResources;
import com.valtenex.mylib.DrawableResources;
import com.valtenex.mylib.IdResources;
import com.valtenex.mylib.LayoutResources;
import com.valtenex.mylib.navigationdrawer.activity.NavigationDrawerActivity;
import com.valtenex.mylib.navigationdrawer.model.DrawerItem;

import java.io.File;
import java.util.ArrayList;

public final class DrawerAdapter extends RecyclerView.Adapter {
	/**
	 * Counts sub rows as they are built and becomes each one's tag; reset to 0 on every
	 * bindSubItems call.
	 */
	int subIndex;
	private Activity activity;
	DrawerItemListener listener;
	private ArrayList<DrawerItem> items;

	public DrawerAdapter(final ArrayList<DrawerItem> items,
			final DrawerItemListener listener) {
		// A listener that is not an Activity throws ClassCastException here.
		activity = (Activity) listener;
		this.items = items;
		this.listener = listener;
	}

	private void bindSubItems(final DrawerViewHolder holder,
			final DrawerItem item, final int index) {
		// A parent row expands on click instead of reporting it.
		holder.itemView.setOnClickListener(new ExpandClickListener(this, item,
				holder));

		LayoutInflater inflater = LayoutInflater
				.from((NavigationDrawerActivity) listener);
		DrawerItem subItem;
		View view;
		ImageView iconView;
		TextView textView;
		subIndex = 0;
		// Emptied first so that binding a row again does not duplicate its sub rows.
		holder.subItemContainer.removeAllViews();
		for (int i = 0; i < item.subItems.size(); i++) {
			subItem = item.subItems.get(i);
			view = inflater.inflate(LayoutResources.drawer_list_item_sub, null);
			iconView = (ImageView) view
					.findViewById(IdResources.navigation_drawer_left_icon);
			textView = (TextView) view
					.findViewById(IdResources.navigation_drawer_item_text);
			view.setBackgroundResource(ColorResources.white);

			// Type 1: icon on the left
			if (subItem.type == 1) {
				iconView.setImageResource(subItem.iconRes);
			}
			textView.setText(subItem.titleRes);
			// Indents sub rows by 32 pixels.
			view.setPadding(32, 0, 0, 0);

			holder.subItemContainer.addView(view);
			// The tag is the 0-based index within item.subItems, while the listener carries the
			// parent's position. For a parent at position 3 with two sub items, the tags are 0 and
			// 1 and both listeners report 3.
			view.setTag(subIndex);
			view.setOnClickListener(new SubItemClickListener(this, index));
			subIndex++;
		}
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		// create a new view
		final View v = LayoutInflater.from(parent.getContext()).inflate(
				LayoutResources.list_item_navigation_drawer, parent, false);
		final TextView titleText = (TextView) v
				.findViewById(IdResources.navigation_drawer_item_text);
		final ImageView leftIcon = (ImageView) v
				.findViewById(IdResources.navigation_drawer_left_icon);
		final ImageView rightIcon = (ImageView) v
				.findViewById(IdResources.navigation_drawer_right_icon);
		final View divider = (View) v.findViewById(IdResources.divider);
		final LinearLayout subItemContainer = (LinearLayout) v
				.findViewById(IdResources.SubItemContainer);

		final DrawerViewHolder vh = new DrawerViewHolder(v, titleText,
				leftIcon, rightIcon, divider, subItemContainer);
		return vh;
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		// do the binding the view-holder
		final DrawerViewHolder vh = (DrawerViewHolder) holder;
		vh.itemView.setBackgroundResource(ColorResources.white);
		// A reused holder gets the row's own look back and loses the header's or another row's
		// listeners; the sub rows show as the item's expanded flag says
		vh.itemView.setPadding(0, 0, 0, 0);
		vh.itemView.setOnClickListener(null);
		vh.titleText.setVisibility(View.VISIBLE);
		vh.titleText.setLayoutParams(vh.titleParams);
		vh.titleText.setTextColor(vh.titleColors);
		vh.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, vh.titleSize);
		vh.leftIcon.setLayoutParams(vh.leftIconParams);
		vh.leftIcon.setImageDrawable(vh.leftIconImage);
		vh.leftIcon.setOnClickListener(null);
		vh.rightIcon.setLayoutParams(vh.rightIconParams);
		vh.rightIcon.setImageDrawable(vh.rightIconImage);
		vh.rightIcon.setVisibility(View.VISIBLE);
		vh.rightIcon.setOnClickListener(null);
		vh.subItemContainer.setVisibility(items.get(position).expanded ? View.VISIBLE : View.GONE);
		// A titleRes of -1 leaves the title text unchanged.
		if (items.get(position).titleRes != -1) {
			vh.titleText.setText(items.get(position).titleRes);
		}
		if (items.get(position).showDivider) {
			vh.divider.setVisibility(View.VISIBLE);
		} else {
			vh.divider.setVisibility(View.GONE);
		}

		// Type 1: left icon, type 2: right icon, type 0: profile header
		if (items.get(position).type == 1) {
			vh.leftIcon.setImageResource(items.get(position).iconRes);
		} else if (items.get(position).type == 2) {
			vh.rightIcon.setImageResource(items.get(position).iconRes);
		} else if (items.get(position).type == 0) {
			// Load Profile Name and Photo below
			final String profileName = items.get(position).profileName;
			// The default icon from iconRes shows first. It is replaced by the stored photo,
			// scaled to 75 by 75 pixels, only when the user is logged in and the file exists.
			final File fileProfilePhoto = new File(activity.getFilesDir(),
					"profile_photo.jpg");
			Bitmap sourceBitmap = BitmapFactory.decodeResource(activity
					.getResources(), items.get(position).iconRes);
			vh.leftIcon.setImageBitmap(sourceBitmap);
			if (items.get(position).loggedIn && fileProfilePhoto.exists()) {
				sourceBitmap = BitmapFactory.decodeFile(fileProfilePhoto
						.getAbsolutePath());
				vh.leftIcon.setMinimumHeight(75);
				vh.leftIcon.setMinimumWidth(75);
				sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, 75, 75,
						false);
				vh.leftIcon.setImageBitmap(sourceBitmap);
			}

			// When logged in, the exit icon reports a logout and the left icon reports a profile
			// click. Both report the header's position and differ in the clicked view.
			if (items.get(position).loggedIn) {
				vh.rightIcon.setVisibility(View.VISIBLE);
				vh.rightIcon
						.setImageResource(DrawableResources.ic_exit_to_app_white);
				vh.rightIcon.setOnClickListener(new LogoutClickListener(this,
						position));
				vh.leftIcon.setOnClickListener(new ProfileClickListener(this,
						position));
			} else {
				vh.rightIcon.setVisibility(View.GONE);
			}

			// A null or empty name hides the title line.
			if (profileName != null && !profileName.equals("")) {
				vh.titleText.setText(profileName);
			} else {
				vh.titleText.setVisibility(View.GONE);
			}

			// Header layout: icon at the top left, name below it and left of the exit icon in
			// white 18 sp text, exit icon at the bottom right.
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			param.setMargins(0, 15, 0, 0);
			vh.leftIcon.setLayoutParams(param);

			param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			param.addRule(RelativeLayout.BELOW, IdResources.navigation_drawer_left_icon);
			param.addRule(RelativeLayout.LEFT_OF, IdResources.navigation_drawer_right_icon);
			param.setMargins(0, 15, 0, 15);
			vh.titleText.setLayoutParams(param);
			vh.titleText.setTextColor(activity.getResources().getColor(
					ColorResources.white));
			vh.titleText.setTextSize(18);

			param = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			vh.rightIcon.setLayoutParams(param);

			// Set Padding of profile compenent
			vh.itemView.setPadding(16, 10, 0, 20);

			// Set Background color of drawer header
			vh.itemView.setBackgroundResource(ColorResources.dark_gray);
			// Returning here keeps the header row itself without a click listener, since the reset
			// cleared it.
			return;
		}
		// Rows with sub items bind their nested rows; other rows report their position on click.
		if (items.get(position).hasSubItems) {
			bindSubItems(vh, items.get(position), position);
		} else {
			vh.itemView.setOnClickListener(new ItemClickListener(this, position));
		}
	}
}
