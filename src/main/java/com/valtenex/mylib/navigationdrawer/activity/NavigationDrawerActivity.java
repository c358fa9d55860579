/*
 * Drawer screen built on BaseActivity. onCreate sets the drawer layout, which adds the toolbar,
 * and has the subclass fill items through initDrawerItems. It binds those items to the
 * RecyclerView through a DrawerAdapter that reports clicks back here, then installs a DrawerToggle
 * whose navigation click ends in onBackPressed. Fragment back stack changes switch the toolbar
 * indicator between the drawer icon and an up arrow. Row clicks arrive in onItemClick and go to
 * the subclass's handleItemClick.
 */
package com.valtenex.mylib.navigationdrawer.activity;

import android.app.FragmentManager;
import android.app.FragmentManager.OnBackStackChangedListener;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.valtenex.mylib.DrawableResources;
import com.valtenex.mylib.IdResources;
import com.valtenex.mylib.LayoutResources;
import com.valtenex.mylib.StringResources;
import com.valtenex.mylib.navigationdrawer.adapter.DrawerAdapter;
import com.valtenex.mylib.navigationdrawer.adapter.DrawerItemListener;
import com.valtenex.mylib.navigationdrawer.model.DrawerItem;

import java.util.ArrayList;

public abstract class NavigationDrawerActivity extends BaseActivity implements
		OnBackStackChangedListener, DrawerItemListener {
	protected String backStackName;

	private static final String TAG = NavigationDrawerActivity.class
			.getSimpleName();

	/** DrawerLayout */
	public DrawerLayout drawerLayout;
	/** Drawer list view */
	public RecyclerView drawerList;
	/** In case if action bar drawer indicator */
	protected ActionBarDrawerToggle drawerToggle;

	Context context;
	protected CharSequence drawerTitle;
	protected DrawerAdapter adapter;
	private FragmentManager fragmentManager;
	/**
	 * Filled by the subclass in initDrawerItems. The adapter holds this same list.
	 */
	public ArrayList<DrawerItem> items;

	@Override
	public void onBackPressed() {
		try {
			// An open drawer is closed first. With more than one back stack entry, flag 0 pops the
			// entries above the one named backStackName; for entries A, B, C with A's name, B and
			// C go and A stays. With zero or one entry the platform back runs.
			if (drawerLayout.isDrawerOpen(Gravity.START))
				drawerLayout.closeDrawers();
			else {
				if (getFragmentManager().getBackStackEntryCount() > 1) {
					getFragmentManager().popBackStackImmediate(backStackName,
							0);
					setTitle(drawerTitle);
				} else {
					super.onBackPressed();
				}
			}
		} catch (final Exception ex) {
			Log.e(TAG, ex.getMessage(), ex);
		}
	}

	/**
	 * Receives the adapter position of the clicked row. For a sub row this is the parent's
	 * position, and the sub index is in the view's tag.
	 */
	public abstract void handleItemClick(final View view, final int position);

	@Override
	public final void onItemClick(final View view, final int position) {
		handleItemClick(view, position);
	}

	/**
	 * Called inside onCreate() before the drawer list is set up.<br>
	 * <p>
	 * It should fill the ArrayList<DrawerItem> items, which are shown in
	 * <p>
	 * the drawer list.
	 */
	public abstract void initDrawerItems();

	/** Builds the drawer items again, so the header shows the current name and photo. */
	public final void refreshDrawer() {
		initDrawerItems();
		// A new adapter is made so the rows bind again against the list that initDrawerItems
		// refilled.
		adapter = new DrawerAdapter(items, this);
		drawerList.setAdapter(adapter);
	}

	@Override
	public void onBackStackChanged() {

		// Exactly one entry selects the drawer indicator, and any other count, 0 included, selects
		// the home-as-up indicator. The indicator changes only when this differs from
		// mDrawerIndicatorEnabled. For example, going from count 1 to 2 switches to the up
		// indicator, and the next check then sets the theme up arrow as the navigation icon.
		final boolean backStackInUse = fragmentManager
				.getBackStackEntryCount() == 1;
		if (backStackInUse != drawerToggle.mDrawerIndicatorEnabled) {
			if (backStackInUse) {
				drawerToggle.setActionBarUpIndicator(drawerToggle.mSlider,
						drawerToggle.mDrawerLayout.isDrawerOpen(Gravity.START) ? drawerToggle.mCloseDrawerContentDescRes
								: drawerToggle.mOpenDrawerContentDescRes);
			} else {
				drawerToggle.setActionBarUpIndicator(drawerToggle.mHomeAsUpIndicator, 0);
			}
			drawerToggle.mDrawerIndicatorEnabled = backStackInUse;
		}
		if (fragmentManager.getBackStackEntryCount() > 1) {
			toolbar.setNavigationIcon(getDrawerToggleDelegate().getThemeUpIndicator());
		}
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The indicator drawable is reloaded after a configuration change unless
		// mHasCustomUpIndicator is set.
		if (!drawerToggle.mHasCustomUpIndicator) {
			drawerToggle.mHomeAsUpIndicator = drawerToggle.getThemeUpIndicator();
		}
		// Reapplies the indicator to match the drawer's current state.
		drawerToggle.syncState();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set the main layout of the activity
		setContentView(LayoutResources.layout_navigation_drawer);

		context = this;
		// Must run before the adapter is built, since the adapter takes items as they are then.
		initDrawerItems();

		fragmentManager = getFragmentManager();
		fragmentManager.addOnBackStackChangedListener(this);

		// Set title of toolbar
		setTitle(StringResources.app_name);
		drawerTitle = getString(StringResources.app_name);

		// content view
		drawerLayout = (DrawerLayout) findViewById(IdResources.drawer_layout);

		// nav drawer
		drawerList = (RecyclerView) findViewById(IdResources.left_drawer);

		// Set the drawer shadow
		drawerLayout.setDrawerShadow(DrawableResources.drawer_shadow, Gravity.START);

		// Set the adapter for the nav drawer
		drawerList.setHasFixedSize(true);
		drawerList.setLayoutManager(new LinearLayoutManager(this));
		adapter = new DrawerAdapter(items, this);
		drawerList.setAdapter(adapter);

		// The yes and no strings serve as the open and close descriptions for the toggle.
		drawerToggle = new DrawerToggle(this, this, drawerLayout, toolbar,
				StringResources.yes, StringResources.no);
		// Makes the toggle's toolbar navigation click end in onBackPressed.
		drawerToggle.mToolbarNavigationClickListener = new BackClickListener(this);
		drawerLayout.setDrawerListener(drawerToggle);
		drawerToggle.syncState();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Called again after onPostCreate so the indicator matches a drawer state restored from
		// savedInstanceState.
		drawerToggle.syncState();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e(TAG, "onResume");
	}
}
