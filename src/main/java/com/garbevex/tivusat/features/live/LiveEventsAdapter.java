/*
 * Adapter that fills a RecyclerView with events from the inherited item list. Each row is inflated
 * from item_event_live into a LiveEventViewHolder that shares the tablet flag and click listener.
 * Binding asks LiveHomeDetailFragment.isCurrentEvent whether the row's event has begun. getItem
 * and setList give the fragment access to the list.
 */
package com.garbevex.tivusat.features.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.remote.model.Event;
import selvitec.lib.mvp.features.common.FancyRecyclerView.ItemClickListener;
import selvitec.lib.mvp.features.common.FancyRecyclerView.adapter.FancyRecyclerListAdapter;

import java.util.List;

class LiveEventsAdapter extends FancyRecyclerListAdapter {

    private final boolean isTablet;

    private final ItemClickListener mItemClickListener;

    LiveEventsAdapter(Context context, List events, boolean isTablet, ItemClickListener itemClickListener) {
        super(context, events);
        mItemClickListener = itemClickListener;
        this.isTablet = isTablet;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_event_live, parent, false);
        return new LiveEventViewHolder(v, isTablet, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Event event = (Event) mItems.get(position);
        Event nextEvent = null;
        // On the last row there is no following item, so the lookup is skipped and nextEvent stays
        // null.
        if (position != getItemCount() - 1) {
            nextEvent = getItem(position + 1);
        }

        LiveEventViewHolder mHolder = (LiveEventViewHolder) holder;
        // The whole list and count are passed so the current-event check can treat the last item
        // separately.
        mHolder.bindTo(event, position, LiveHomeDetailFragment.isCurrentEvent(getItems(), position, getItemCount()));
    }

    Event getItem(int position) {
        // Returns null before any list is set; otherwise an out-of-range position throws from the
        // list.
        return mItems == null ? null : (Event) mItems.get(position);
    }

    List getItems() {
        return mItems;
    }

    /**
     * Replaces the list reference and redraws every row, since no finer change is reported.
     */
    void setList(List items) {
        mItems = items;
        notifyDataSetChanged();
    }
}
