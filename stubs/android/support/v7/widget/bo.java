// Stand-in for recyclerview's RecyclerView.Adapter (not the real library): count, holder creation and binding; change notices rebuild the attached RecyclerView stand-in on the next main-loop turn.
package android.support.v7.widget;

import android.view.ViewGroup;

public abstract class bo {
    /** The adapter's observers: a() tells the attached RecyclerView that the data changed. */
    public final AdapterObservable a = new AdapterObservable();

    /** Item count. */
    public abstract int a();

    /** Creates a holder; parent is the RecyclerView's item container. */
    public abstract cj a(ViewGroup parent);

    /** Binds the holder to the item at position. */
    public abstract void a(cj holder, int position);

    public final void notifyDataSetChanged() {
        a.a();
    }

    public static final class AdapterObservable {
        RecyclerView recyclerView;

        public void a() {
            if (recyclerView != null) {
                recyclerView.post(recyclerView.rebuildLater);
            }
        }
    }
}
