/*
 * Binds and releases the list and refresh views of LiveHomeDetailFragment by view id. Both views
 * are required, so a layout missing either fails at bind time, and unbind clears them once.
 */
package com.garbevex.tivusat.features.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class LiveHomeDetailFragment_ViewBinding implements Unbinder {
    private LiveHomeDetailFragment target;

    public LiveHomeDetailFragment_ViewBinding(LiveHomeDetailFragment target, View source) {
        this.target = target;

        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.list_swiperefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_simple_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveHomeDetailFragment target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefresh = null;
        target.mRecyclerView = null;
    }
}
