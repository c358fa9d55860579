/*
 * Base activity that wraps whatever content view a subclass sets: setContentView puts an inflated
 * toolbar in as the first child of the content root and makes it the support action bar. It then
 * tries to load a banner ad from a view inside that content, and the ad view follows the
 * activity's pause, resume and destroy. Toolbar clicks and the toolbar switch's checked changes
 * both end in onToolbarItemClicked, and every resume calls onResumeAction. applyThemeColors reads
 * the toolbar with no null check, so setContentView must run first.
 */
package com.valtenex.mylib.navigationdrawer.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.valtenex.mylib.AdController;
import com.valtenex.mylib.ColorResources;
import com.valtenex.mylib.IdResources;
import com.valtenex.mylib.LayoutResources;
import com.valtenex.onthefly.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity implements
		OnClickListener {
	private static final String TAG = BaseActivity.class.getSimpleName();

	private AdView adView;
	private AdController adController;

	/**
	 * Created lazily on the first call; later calls return the same instance.
	 */
	public final AdController getAdController() {
		if (adController == null) {
			adController = new AdController(this);
		}
		return adController;
	}

	/**
	 * If the content has no view with the ad id, findViewById gives null and loadAd throws; the
	 * exception is logged and adView stays null, so the lifecycle methods skip it.
	 */
	private void loadAd() {
		try {
			adView = (AdView) findViewById(IdResources.ad_view);
			final AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
			adView.loadAd(adRequest);
		} catch (final Exception ex) {
			Log.e(TAG, ex.getMessage(), ex);
		}
	}

	public abstract void onResumeAction();

	protected Toolbar toolbar;
	protected CharSequence title;

	/**
	 * Forwards each checked change of the toolbar switch to onToolbarItemClicked.
	 */
	CompoundButton.OnCheckedChangeListener switchListener = new SwitchCheckListener(
			this);

	/**
	 * setSupportActionBar must come before getSupportActionBar, which returns null until an action
	 * bar is set.
	 */
	private void setupToolbar(final ViewGroup mainContainer) {
		// Setup Toolbar
		final View toolbarContainer = LayoutInflater.from(this).inflate(
				LayoutResources.toolbar_dark, null);
		toolbar = (Toolbar) toolbarContainer.findViewById(IdResources.my_toolbar);
		final Switch toolbarSwitch = (Switch) toolbar
				.findViewById(IdResources.switch_toolbar);
		toolbarSwitch.setOnClickListener(this);
		toolbarSwitch.setOnCheckedChangeListener(switchListener);

		// Attach the toolbar and use it as the action bar
		mainContainer.addView(toolbarContainer, 0);
		super.getDelegate().setSupportActionBar(toolbar);

		super.getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * This method is called when user clicks on a Toolbar item. Switch widget
	 * is also handled here.
	 */
	public abstract void onToolbarItemClicked(final View view);

	/**
	 * The status bar color is set only from Lollipop, where Window.setStatusBarColor exists. The
	 * title color test compares resource ids, not color values.
	 */
	public final void applyThemeColors() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(
					getResources().getColor(R.color.primary_blue_dark));
		}
		if (R.color.primary_blue == ColorResources.white) {
			toolbar.setTitleTextColor(getResources().getColor(
					ColorResources.black));
		} else {
			toolbar.setTitleTextColor(getResources().getColor(
					ColorResources.white));
		}
		toolbar.setBackgroundResource(R.color.primary_blue);
	}

	public final void hideToolbarSwitch() {
		if (toolbar != null) {
			toolbar.findViewById(IdResources.switch_toolbar).setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * The switch is skipped here because its checked changes already reach onToolbarItemClicked
	 * through switchListener, so each toggle is reported once.
	 */
	@Override
	public void onClick(final View view) {
		if (view.getId() != IdResources.switch_toolbar) {
			// Call the abstract method that is implemented by the derived class.
			onToolbarItemClicked(view);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		switch (item.getItemId()) {
		// The home button goes straight to the AppCompatActivity back handling and bypasses any
		// subclass onBackPressed override.
		case android.R.id.home:

			super.onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs after the platform resume and before the ad view resumes.
		onResumeAction();

		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void setContentView(final int layoutResID) {
		// The layout is inflated without a parent so that its root, which must be a ViewGroup, can
		// take the toolbar at index 0.
		final ViewGroup mainContainer = (ViewGroup) LayoutInflater.from(this)
				.inflate(layoutResID, null);

		super.setContentView(mainContainer);

		setupToolbar(mainContainer);

		loadAd();
	}

	@Override
	public void setContentView(final View view) {
		super.setContentView(view);
		// A view that is not a ViewGroup throws ClassCastException here.
		final ViewGroup mainContainer = (ViewGroup) view;

		setupToolbar(mainContainer);

		loadAd();
	}

	@Override
	public void setTitle(final int titleId) {
		setTitle(getString(titleId));
	}

	/**
	 * The title is always stored, so the drawer toggle can restore it later; the action bar shows
	 * it only once it exists.
	 */
	@Override
	public void setTitle(final CharSequence title) {
		this.title = title;
		if (super.getDelegate().getSupportActionBar() != null) {
			super.getDelegate().getSupportActionBar().setTitle(this.title);
		}
	}
}
