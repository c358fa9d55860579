/*
 * Drawer toggle that keeps ActionBarDrawerToggle's indicator handling and adds title switching:
 * the action bar shows the activity's stored title when the drawer closes and its drawerTitle when
 * the drawer opens, and the options menu is invalidated each time.
 */
package com.valtenex.mylib.navigationdrawer.activity;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

final class DrawerToggle extends ActionBarDrawerToggle {
	final NavigationDrawerActivity act;

	DrawerToggle(final NavigationDrawerActivity act, final Activity activity,
			final DrawerLayout drawerLayout, final Toolbar toolbar,
			final int openDrawerContentDescRes,
			final int closeDrawerContentDescRes) {
		super(activity, drawerLayout, toolbar, openDrawerContentDescRes,
				closeDrawerContentDescRes);
		this.act = act;
	}

	@Override
	public final void onDrawerClosed(final View drawerView) {
		// Restore the activity title when the drawer closes
		act.setTitle(act.title);
		act.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	}

	@Override
	public final void onDrawerOpened(final View drawerView) {
		act.getDelegate().getSupportActionBar().setTitle(act.drawerTitle);
		act.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	}

	@Override
	public final void onDrawerSlide(final View drawerView,
			final float slideOffset) {
		super.onDrawerSlide(drawerView, slideOffset);
		// Raises the sliding drawer above its sibling views, then asks for a new layout and a
		// redraw so the new order shows during the slide.
		act.drawerLayout.bringChildToFront(drawerView);
		act.drawerLayout.requestLayout();
		act.drawerLayout.invalidate();
	}
}
