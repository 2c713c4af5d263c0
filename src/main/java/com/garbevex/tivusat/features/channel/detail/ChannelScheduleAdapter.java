/*
 * Shows a list of Event rows. Each row is bound with its position, the event after it, and whether
 * ChannelScheduleFragment counts it as the current event. setList swaps the whole list and redraws
 * every row, and clicks go to the listener handed to each EventViewHolder.
 */
package com.garbevex.tivusat.features.channel.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.remote.model.Event;
import selvitec.lib.mvp.features.common.FancyRecyclerView.ItemClickListener;
import selvitec.lib.mvp.features.common.FancyRecyclerView.adapter.FancyRecyclerListAdapter;

import java.util.List;

class ChannelScheduleAdapter extends FancyRecyclerListAdapter {

    private final ItemClickListener mItemClickListener;

    ChannelScheduleAdapter(Context context, List list, ItemClickListener itemClickListener) {
        super(context, list);

        mItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_event_channel, parent, false);
        return new EventViewHolder(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Event item = (Event) mItems.get(position);
        // The last row has no successor and binds null: with 4 items, position 3 gets next = null.
        Event next = position == getItemCount() - 1 ? null : getItem(position + 1);
        ((EventViewHolder) holder).bindTo(item, position, ChannelScheduleFragment.isCurrentEvent(getItems(), position, getItemCount()), next);
    }

    Event getItem(int position) {
        return mItems == null ? null : (Event) mItems.get(position);
    }

    List getItems() {
        return mItems;
    }

    void setList(List items) {
        // Keeps the caller's list reference rather than a copy, so later changes to that list
        // appear on the next bind.
        mItems = items;

        notifyDataSetChanged();
    }
}
