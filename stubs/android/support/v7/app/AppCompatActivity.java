// Stand-in for appcompat's AppCompatActivity (not the real library): hands on to support-v4's FragmentActivity and the platform action bar.
package android.support.v7.app;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {
    private AppCompatDelegate delegate;

    /** The delegate: setSupportActionBar makes the toolbar the action bar, getSupportActionBar gives that bar. */
    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegate();
        }
        return delegate;
    }

    /** Gives the theme's up indicator. */
    public ActionBarDrawerToggle.Delegate getDrawerToggleDelegate() {
        return new ActionBarDrawableToggleImpl();
    }

    public final class AppCompatDelegate {
        private ActionBar bar;

        public void setSupportActionBar(android.support.v7.widget.Toolbar toolbar) {
            try {
                // Where the theme already has an action bar, AppCompat lets this
                // IllegalStateException reach the caller; this stub catches it instead.
                setActionBar(toolbar);
                bar = new ActionBar(getActionBar(), toolbar);
            } catch (IllegalStateException e) {
                // The theme has its own action bar: the toolbar stays a plain view.
                bar = new ActionBar(null, toolbar);
            }
        }

        /** The action bar, null before a toolbar was set. */
        public ActionBar getSupportActionBar() {
            return bar;
        }
    }

    /** The action bar: wraps the platform action bar (or the toolbar alone when the theme has an action bar). */
    public static final class ActionBar {
        private final android.app.ActionBar actionBar;
        private final Toolbar toolbar;

        ActionBar(android.app.ActionBar actionBar, Toolbar toolbar) {
            this.actionBar = actionBar;
            this.toolbar = toolbar;
        }

        public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
            }
        }

        public void setTitle(CharSequence title) {
            if (actionBar != null) {
                actionBar.setTitle(title);
            } else {
                toolbar.setTitle(title);
            }
        }
    }

    public final class ActionBarDrawableToggleImpl implements ActionBarDrawerToggle.Delegate {
        /** The platform theme's up indicator, or a platform icon when the theme has none. */
        @Override
        public Drawable getThemeUpIndicator() {
            Drawable drawable = null;
            TypedArray a = obtainStyledAttributes(new int[] {android.R.attr.homeAsUpIndicator});
            try {
                drawable = a.getDrawable(0);
            } catch (RuntimeException e) {
                drawable = null;
            } finally {
                a.recycle();
            }
            return drawable != null ? drawable : getResources().getDrawable(android.R.drawable.ic_menu_revert);
        }
    }
}
