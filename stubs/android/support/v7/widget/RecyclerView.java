// Stand-in for recyclerview's RecyclerView (not the real library): a ScrollView over one vertical LinearLayout that holds a bound holder view for every adapter position.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    private final LinearLayout items;
    private bo adapter;
    private LinearLayoutManager layoutManager;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        addView(items, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(bo adapter) {
        if (this.adapter != null && this.adapter.a.recyclerView == this) {
            this.adapter.a.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.a.recyclerView = this;
        }
        rebuild();
    }

    /** Scrolls so that the item at position shows. */
    public void a(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                View child = items.getChildAt(position);
                if (child != null) {
                    scrollTo(0, child.getTop());
                }
            }
        });
    }

    final Runnable rebuildLater = new Runnable() {
        @Override
        public void run() {
            rebuild();
        }
    };

    /** Drops all item views and makes a new bound holder for every position. */
    void rebuild() {
        items.removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.a();
        for (int i = 0; i < count; i++) {
            cj holder = adapter.a(items);
            holder.position = i;
            adapter.a(holder, i);
            items.addView(holder.itemView);
        }
    }
}
