/*
 * Shows a list of Channel items and tracks a single checked position, where -1 means none. Each
 * view holder reports a check back through onItemCheckedChanged, which moves the checked position
 * and rebinds every row so the old mark goes away. Item clicks go straight to the listener passed
 * in. The checked position is written under one Bundle key so the owning screen can save and
 * restore it.
 */
package com.garbevex.tivusat.features.channel.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.remote.model.Channel;
import selvitec.lib.mvp.features.common.FancyRecyclerView.ItemClickListener;
import selvitec.lib.mvp.features.common.FancyRecyclerView.adapter.FancyRecyclerListAdapter;

import java.util.List;

class ChannelAdapter extends FancyRecyclerListAdapter
        implements ChannelViewHolder.ItemCheckedListener {
    private static final String STATE_CHECKED = "checkedPosition";

    /**
     * Holds a single checked index into mItems, not a channel id, and is -1 when no row is
     * checked.
     */
    private int mItemCheckedPosition = -1;

    private final ItemClickListener mItemClickListener;

    ChannelAdapter(Context context, List items, int checkedPosition, ItemClickListener itemClickListener) {
        super(context, items);

        mItemCheckedPosition = checkedPosition;
        mItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_channel_detail, parent, false);
        // The adapter itself is passed as the check listener, so a check in any holder reaches
        // onItemCheckedChanged.
        return new ChannelViewHolder(view, mItemClickListener, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Channel item = (Channel) mItems.get(position);
        ((ChannelViewHolder) holder).bindTo(item, isItemChecked(holder.getAdapterPosition()));
    }

    Channel getItem(int position) {
        // Returns null only when the list itself is null; an out-of-range position still throws
        // from List.get.
        return mItems == null ? null : (Channel) mItems.get(position);
    }

    List getItems() {
        return mItems;
    }

    @Override
    public void onItemCheckedChanged(View view, int position) {
        // Checking the row that is already checked returns early and skips the full rebind.
        if (isItemChecked(position)) return;

        mItemCheckedPosition = position;

        // A full refresh redraws both the previously checked row and the new one.
        notifyDataSetChanged();
    }

    int getItemCheckedPosition() {
        return mItemCheckedPosition;
    }

    /**
     * Changes only the field and does not notify, so callers must refresh the views themselves.
     * Unchecking a row that is not checked leaves the current one alone: with 2 checked,
     * setItemChecked(5, false) keeps 2.
     */
    void setItemChecked(int position, boolean checked) {
        if (checked) {
            mItemCheckedPosition = position;
        } else if (isItemChecked(position)) {
            mItemCheckedPosition = -1;
        }
    }

    boolean isItemChecked(int position) {
        return mItemCheckedPosition == position;
    }

    void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CHECKED, mItemCheckedPosition);
    }

    void onRestoreInstanceState(Bundle savedInstanceState) {
        // Falls back to -1, meaning nothing checked, when the key is absent.
        mItemCheckedPosition = savedInstanceState.getInt(STATE_CHECKED, -1);
    }
}
