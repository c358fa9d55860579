/*
 * Supplies five intro pages, each an IntroFragment built with a page number that counts from one,
 * so position 0 gets 1 and position 4 gets 5. The pager gets its pages through getItem as it needs
 * them.
 */
package com.valtenex.answernsee.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valtenex.answernsee.ui.fragment.IntroFragment;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {
	Context context;

	public TabPagerAdapter(FragmentManager fragmentManager, Context context) {
		super(fragmentManager);
		this.context = context;
	}

	@Override
	public final int getCount() {
		// Must match the five cases in getItem.
		return 5;
	}

	@Override
	public final Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = IntroFragment.newInstance(1);
			break;
		case 1:
			fragment = IntroFragment.newInstance(2);
			break;
		case 2:
			fragment = IntroFragment.newInstance(3);
			break;
		case 3:
			fragment = IntroFragment.newInstance(4);
			break;
		case 4:
			fragment = IntroFragment.newInstance(5);
			break;
		}
		return fragment;
	}
}
