package com.valtenex.mylib.navigationdrawer.fragment;

import android.app.Fragment;

/**
 * Base of the content fragments; refresh() reloads what the fragment shows.
 */
public abstract class BaseFragment extends Fragment {
	/**
	 * Subclasses with nothing to reload leave this empty.
	 */
	public abstract void refresh();
}
