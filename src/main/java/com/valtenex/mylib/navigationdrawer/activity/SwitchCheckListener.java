/*
 * Reports every checked change of a compound button to the owning activity's onToolbarItemClicked,
 * passing the button as the view.
 */
package com.valtenex.mylib.navigationdrawer.activity;

import android.widget.CompoundButton;

final class SwitchCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final BaseActivity owner;

	SwitchCheckListener(final BaseActivity act) {
		owner = act;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		owner.onToolbarItemClicked(buttonView);
	}
}
