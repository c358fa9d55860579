// Stand-in for appcompat's ActionBarDrawerToggle (not the real library): drives the toolbar's navigation icon and opens/closes the DrawerLayout stand-in.
package android.support.v7.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

public class q implements DrawerLayout.DrawerListener {
    /** The drawer layout. */
    public DrawerLayout a;
    /** The drawer indicator (a platform icon). */
    public Drawable b;
    /** The up indicator shown while the drawer indicator is off. */
    public Drawable c;
    /** Whether the drawer indicator is on (navigation clicks toggle the drawer). */
    public boolean d = true;
    /** Whether c was set by the app (so it is not reloaded). */
    public boolean e;
    /** Content description resources: drawer closed (f) and open (g). */
    public int f;
    public int g;
    /** Navigation click listener used while the drawer indicator is off. */
    public View.OnClickListener h;

    private final Activity activity;
    private final Toolbar toolbar;

    public q(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes,
            int closeDrawerContentDescRes) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.a = drawerLayout;
        this.f = openDrawerContentDescRes;
        this.g = closeDrawerContentDescRes;
        this.b = activity.getResources().getDrawable(android.R.drawable.ic_menu_sort_by_size);
        this.c = b();
        setNavigationClicks();
    }

    private void setNavigationClicks() {
        if (toolbar == null) {
            return;
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d) {
                    if (a.isDrawerOpen(Gravity.START)) {
                        a.closeDrawers();
                    } else {
                        a.openDrawer(Gravity.START);
                    }
                } else if (h != null) {
                    h.onClick(v);
                }
            }
        });
    }

    /** Syncs the indicator with the drawer's state. */
    public void a() {
        boolean open = a.isDrawerOpen(Gravity.START);
        if (d) {
            a(b, open ? g : f);
        }
        setNavigationClicks();
    }

    /** Sets the toolbar's navigation icon and its content description (0: none). */
    public void a(Drawable indicator, int contentDescriptionRes) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(indicator);
            toolbar.setNavigationContentDescription(contentDescriptionRes);
        }
    }

    /** The theme's up indicator. */
    public Drawable b() {
        if (activity instanceof d) {
            return ((d) activity).a().getThemeUpIndicator();
        }
        return activity.getResources().getDrawable(android.R.drawable.ic_menu_revert);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (d && toolbar != null) {
            toolbar.setNavigationContentDescription(g);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (d && toolbar != null) {
            toolbar.setNavigationContentDescription(f);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
