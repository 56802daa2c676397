/*
 * Stand-in for the support library's GridLayoutManager, under the shortened names the app calls:
 * b(int) sets the orientation that RecyclerView lays its items out in.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * spanCount is ignored here, so items form one line rather than the support library's spans.
     */
    public GridLayoutManager(Context context, int spanCount) {
        orientation = VERTICAL;
    }

    public void b(int orientation) {
        this.orientation = orientation;
    }
}
