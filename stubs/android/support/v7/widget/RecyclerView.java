// Stand-in for recyclerview's RecyclerView (not the real library): a ScrollView over one vertical LinearLayout that holds a bound holder view for every adapter position; its Adapter (count, holder creation and binding; change notices rebuild the attached RecyclerView on the next main-loop turn) and ViewHolder (an item view and the position it was bound to).
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    private final LinearLayout items;
    private Adapter adapter;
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

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null && this.adapter.mObservable.recyclerView == this) {
            this.adapter.mObservable.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.mObservable.recyclerView = this;
        }
        rebuild();
    }

    /** Scrolls so that the item at position shows. */
    public void scrollToPosition(final int position) {
        // Waits one main-loop turn, so the items laid out by a pending rebuild can be found.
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
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            // A new holder is made for every position with no recycling; the real RecyclerView
            // creates holders only for visible items and asks getItemViewType.
            ViewHolder holder = adapter.onCreateViewHolder(items, 0);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            items.addView(holder.itemView);
        }
    }

    public abstract static class Adapter {
        /** The adapter's observers: notifyChanged() tells the attached RecyclerView that the data changed. */
        private final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        /** Creates a holder; parent is the RecyclerView's item container (viewType is always 0). */
        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        /** Binds the holder to the item at position. */
        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }
    }

    static final class AdapterDataObservable {
        RecyclerView recyclerView;

        public void notifyChanged() {
            if (recyclerView != null) {
                recyclerView.post(recyclerView.rebuildLater);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The adapter position this holder was last bound to (-1 before binding). */
        public final int getAdapterPosition() {
            return position;
        }
    }
}
