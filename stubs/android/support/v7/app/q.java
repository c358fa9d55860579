// Stand-in for appcompat's ActionBarDrawerToggle (not the real library): drives the toolbar's navigation icon and opens/closes the DrawerLayout stand-in.
package android.support.v7.app;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

public class q implements DrawerLayout.DrawerListener {
    /** The drawer layout. */
    public DrawerLayout a;
    /** The drawer indicator (three bars, an arrow while the drawer is open). */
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
        this.b = new ArrowDrawable(activity.getResources(), false);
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
        setProgress(open ? 1f : 0f);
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
        return new ArrowDrawable(activity.getResources(), true);
    }

    private void setProgress(float progress) {
        if (b instanceof ArrowDrawable) {
            ((ArrowDrawable) b).setProgress(progress);
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        setProgress(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setProgress(1f);
        if (d && toolbar != null) {
            toolbar.setNavigationContentDescription(g);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setProgress(0f);
        if (d && toolbar != null) {
            toolbar.setNavigationContentDescription(f);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /** A small white indicator: three bars, or a left arrow (from progress 0.5 on, or always when fixed). */
    static final class ArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;
        private final boolean alwaysArrow;
        private float progress;

        ArrowDrawable(Resources res, boolean alwaysArrow) {
            float density = res.getDisplayMetrics().density;
            this.size = Math.round(24 * density);
            this.alwaysArrow = alwaysArrow;
            paint.setColor(0xFFFFFFFF);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setStrokeCap(Paint.Cap.SQUARE);
        }

        void setProgress(float progress) {
            if (this.progress != progress) {
                this.progress = progress;
                invalidateSelf();
            }
        }

        @Override
        public void draw(Canvas canvas) {
            Rect r = getBounds();
            float w = r.width();
            float h = r.height();
            float left = r.left + w * 0.2f;
            float right = r.left + w * 0.8f;
            float mid = r.top + h * 0.5f;
            if (alwaysArrow || progress >= 0.5f) {
                canvas.drawLine(left, mid, right, mid, paint);
                canvas.drawLine(left, mid, r.left + w * 0.5f, r.top + h * 0.2f, paint);
                canvas.drawLine(left, mid, r.left + w * 0.5f, r.top + h * 0.8f, paint);
            } else {
                canvas.drawLine(left, r.top + h * 0.3f, right, r.top + h * 0.3f, paint);
                canvas.drawLine(left, mid, right, mid, paint);
                canvas.drawLine(left, r.top + h * 0.7f, right, r.top + h * 0.7f, paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
