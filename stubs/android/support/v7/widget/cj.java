// Stand-in for recyclerview's RecyclerView.ViewHolder (not the real library): holds an item view and the position it was bound to.
package android.support.v7.widget;

import android.view.View;

public abstract class cj {
    public final View itemView;
    int position = -1;

    public cj(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }

    /** The adapter position this holder was last bound to (-1 before binding). */
    public final int c() {
        return position;
    }
}
