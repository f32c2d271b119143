// Stand-in for androidx.recyclerview.widget.GridLayoutManager: only the span count, which the
// RecyclerView stand-in uses as its column count.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        // A span count below 1 passes unchecked here, unlike the library, which throws
        // IllegalArgumentException.
        this.spanCount = spanCount;
    }
}
