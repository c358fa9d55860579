// Stand-in for appcompat's ActionBarDrawerToggle (not the real library): drives the toolbar's navigation icon and opens/closes the DrawerLayout stand-in.
package android.support.v7.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    /** The drawer layout. */
    public DrawerLayout mDrawerLayout;
    /** The drawer indicator (a platform icon). */
    public Drawable mSlider;
    /** The up indicator shown while the drawer indicator is off. */
    public Drawable mHomeAsUpIndicator;
    /** Whether the drawer indicator is on (navigation clicks toggle the drawer). */
    public boolean mDrawerIndicatorEnabled = true;
    /** Whether mHomeAsUpIndicator was set by the app (so it is not reloaded). */
    public boolean mHasCustomUpIndicator;
    /** Content description resources: shown while the drawer is closed and while it is open. */
    public int mOpenDrawerContentDescRes;
    public int mCloseDrawerContentDescRes;
    /** Navigation click listener used while the drawer indicator is off. */
    public View.OnClickListener mToolbarNavigationClickListener;

    private final Activity activity;
    private final Toolbar toolbar;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes,
            int closeDrawerContentDescRes) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.mDrawerLayout = drawerLayout;
        this.mOpenDrawerContentDescRes = openDrawerContentDescRes;
        this.mCloseDrawerContentDescRes = closeDrawerContentDescRes;
        this.mSlider = activity.getResources().getDrawable(android.R.drawable.ic_menu_sort_by_size);
        this.mHomeAsUpIndicator = getThemeUpIndicator();
        setNavigationClicks();
    }

    private void setNavigationClicks() {
        if (toolbar == null) {
            return;
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerIndicatorEnabled) {
                    if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                        // Closes every drawer, while the real toggle closes only the start drawer.
                        mDrawerLayout.closeDrawers();
                    } else {
                        mDrawerLayout.openDrawer(Gravity.START);
                    }
                } else if (mToolbarNavigationClickListener != null) {
                    mToolbarNavigationClickListener.onClick(v);
                }
            }
        });
    }

    /** Syncs the indicator with the drawer's state. */
    public void syncState() {
        boolean open = mDrawerLayout.isDrawerOpen(Gravity.START);
        if (mDrawerIndicatorEnabled) {
            setActionBarUpIndicator(mSlider, open ? mCloseDrawerContentDescRes : mOpenDrawerContentDescRes);
        }
        setNavigationClicks();
    }

    /** Sets the toolbar's navigation icon and its content description (0: none). */
    public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(upDrawable);
            toolbar.setNavigationContentDescription(contentDescRes);
        }
    }

    /** The theme's up indicator. */
    public Drawable getThemeUpIndicator() {
        if (activity instanceof AppCompatActivity) {
            return ((AppCompatActivity) activity).getDrawerToggleDelegate().getThemeUpIndicator();
        }
        return activity.getResources().getDrawable(android.R.drawable.ic_menu_revert);
    }

    /**
     * Ignored, while the real toggle moves its arrow indicator by slideOffset.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (mDrawerIndicatorEnabled && toolbar != null) {
            toolbar.setNavigationContentDescription(mCloseDrawerContentDescRes);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (mDrawerIndicatorEnabled && toolbar != null) {
            toolbar.setNavigationContentDescription(mOpenDrawerContentDescRes);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /** What the activity gives the toggle: the theme's up indicator. */
    public interface Delegate {
        Drawable getThemeUpIndicator();
    }
}
