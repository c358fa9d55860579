// Stand-in for appcompat's AppCompatActivity (not the real library): hands on to support-v4's FragmentActivity and the platform action bar.
package android.support.v7.app;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.widget.Toolbar;

public class d extends FragmentActivity {
    private ToolbarDelegate delegate;

    /** The delegate: a(Toolbar) makes the toolbar the action bar, b() gives that bar's wrapper. */
    public ToolbarDelegate b() {
        if (delegate == null) {
            delegate = new ToolbarDelegate();
        }
        return delegate;
    }

    /** Gives the theme's up indicator. */
    public UpIndicatorSource a() {
        return new UpIndicatorSource();
    }

    public final class ToolbarDelegate {
        private ActionBarWrapper bar;

        public void a(android.support.v7.widget.Toolbar toolbar) {
            try {
                setActionBar(toolbar);
                bar = new ActionBarWrapper(getActionBar(), toolbar);
            } catch (IllegalStateException e) {
                // The theme has its own action bar: the toolbar stays a plain view.
                bar = new ActionBarWrapper(null, toolbar);
            }
        }

        /** The action bar wrapper, null before a toolbar was set. */
        public ActionBarWrapper b() {
            return bar;
        }
    }

    /** Wrapper of the platform action bar (or of the toolbar alone when the theme has an action bar). */
    public static final class ActionBarWrapper {
        private final android.app.ActionBar actionBar;
        private final Toolbar toolbar;

        ActionBarWrapper(android.app.ActionBar actionBar, Toolbar toolbar) {
            this.actionBar = actionBar;
            this.toolbar = toolbar;
        }

        /** setDisplayHomeAsUpEnabled */
        public void a(boolean homeAsUp) {
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
            }
        }

        /** setTitle */
        public void a(CharSequence title) {
            if (actionBar != null) {
                actionBar.setTitle(title);
            } else {
                toolbar.setTitle(title);
            }
        }
    }

    public final class UpIndicatorSource {
        /** The platform theme's up indicator, or a platform icon when the theme has none. */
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
