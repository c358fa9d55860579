/*
 * Supplies four tab pages with icon titles: a friends list and three request fragments created
 * with arguments 2, 0 and 1, which sit under the search, received and sent titles. Each title
 * starts with a space that an image span replaces with the tab's icon, followed by the tab's text.
 * FragmentStatePagerAdapter asks getItem for pages as they are needed.
 */
package com.valtenex.answernsee.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.valtenex.answernsee.ui.fragment.FriendListFragment;
import com.valtenex.answernsee.ui.fragment.FriendRequestsFragment;
import com.valtenex.onthefly.R;

public final class IconTabPagerAdapter extends FragmentStatePagerAdapter {
	Drawable icon;
	Context context;

	public IconTabPagerAdapter(FragmentManager fragmentManager, Context context) {
		super(fragmentManager);
		this.context = context;
	}

	@Override
	public final int getCount() {
		// Positions 0 to 3 are the only ones with a fragment, title text and icon in the methods
		// below.
		return 4;
	}

	@Override
	public final Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new FriendListFragment();
			break;
		case 1:
			fragment = FriendRequestsFragment.newInstance(2);
			break;
		case 2:
			fragment = FriendRequestsFragment.newInstance(0);
			break;
		case 3:
			fragment = FriendRequestsFragment.newInstance(1);
			break;
		}
		return fragment;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		// The leading space is the single character the image span covers; for position 1 the text
		// is a space followed by the search string, and the icon is drawn in place of the space.
		StringBuilder sb = new StringBuilder();
		sb.append(" ");
		sb.append(position == 0 ? context.getString(R.string.friends)
				: position == 1 ? context.getString(R.string.search)
						: position == 2 ? context.getString(R.string.received)
								: position == 3 ? context.getString(R.string.sent) : "");

		SpannableStringBuilder ssb = new SpannableStringBuilder(sb.toString());
		icon = position == 0 ? context.getResources().getDrawable(R.drawable.friends_icon)
				: position == 1 ? context.getResources().getDrawable(R.drawable.ic_action_search)
						: position == 2 ? context.getResources().getDrawable(R.drawable.arrow_down)
								: position == 3 ? context.getResources().getDrawable(R.drawable.arrow_up) : null;
		// The top edge is set to 5 while the bottom stays at the intrinsic height, so the drawn
		// icon is 5 pixels shorter than its intrinsic height.
		icon.setBounds(0, 5, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
		ImageSpan imageSpan = new ImageSpan(icon, ImageSpan.ALIGN_BASELINE);

		// The span covers index 0 up to 1, only the leading space, and is exclusive at both ends
		// so text inserted at its edges does not join it.
		ssb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ssb;
	}
}
