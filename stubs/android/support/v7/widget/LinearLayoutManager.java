// Stand-in for recyclerview's LinearLayoutManager (not the real library): a marker; the RecyclerView stand-in always lays its items out vertically.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
