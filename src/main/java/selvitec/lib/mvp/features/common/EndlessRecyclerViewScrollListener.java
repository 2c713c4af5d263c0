/*
 * A scroll listener that asks a DataLoader for more items when the last item of a linear or grid
 * list comes into view. The loading flag and previousItemCount together stop it from asking again
 * until the adapter's item count changes. reset clears both, for example when the list is filled
 * again from scratch.
 */
package selvitec.lib.mvp.features.common;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    RecyclerView.LayoutManager mLayoutManager;
    private boolean loading;
    private int previousItemCount;
    private DataLoader dataLoader;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager, DataLoader dataLoader) {
        mLayoutManager = layoutManager;
        this.dataLoader = dataLoader;
        reset();
    }

    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager, DataLoader dataLoader) {
        mLayoutManager = layoutManager;
        this.dataLoader = dataLoader;
        reset();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only scrolls toward the end are checked: rightward for horizontal lists, downward for
        // vertical ones.
        if (dx > 0 || dy > 0) {

            int totalItemCount = mLayoutManager.getItemCount();
            int lastVisibleItem = 0;

            // A changed count means the last load has arrived, so a new request is allowed. For
            // example, if a load was asked for at 20 items and the count now reads 40, loading is
            // cleared.
            if (totalItemCount != previousItemCount)
                loading = false;

            if (mLayoutManager instanceof GridLayoutManager) {
                lastVisibleItem = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
            } else if (mLayoutManager instanceof LinearLayoutManager) {
                lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
            }

            if (!loading) {
                if (lastVisibleItem >= totalItemCount - 1) {
                    previousItemCount = totalItemCount;
                    // The loader's return value becomes the loading flag. True blocks further
                    // requests until the item count changes. False lets the next scroll at the end
                    // ask again.
                    loading = dataLoader.onLoadMore();
                }
            }
        }
    }

    public void reset() {
        loading = false;
        // -1 never equals a real item count, so after a reset the first forward scroll at the end
        // always may ask for data.
        previousItemCount = -1;
    }

    public interface DataLoader {

        boolean onLoadMore();
    }
}
