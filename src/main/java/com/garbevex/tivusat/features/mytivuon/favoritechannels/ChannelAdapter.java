/*
 * Binds a list of Channel items to ChannelViewHolder rows inflated from item_channel. The same
 * Callback is passed to every row, so clicks and deletes reach whoever owns the adapter.
 */
package com.garbevex.tivusat.features.mytivuon.favoritechannels;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.remote.model.Channel;
import selvitec.lib.mvp.features.common.FancyRecyclerView.adapter.FancyRecyclerListAdapter;

import java.util.List;

class ChannelAdapter extends FancyRecyclerListAdapter {
    private final Callback mCallback;

    ChannelAdapter(Context context, List items, Callback callback) {
        super(context, items);
        mCallback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent; RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.item_channel, parent, false);
        return new ChannelViewHolder(view, mCallback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every item in the list must be a Channel, or this cast throws.
        Channel channel = (Channel) mItems.get(position);
        ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
        viewHolder.bindTo(channel);
    }

    public interface Callback {
        void onClick(Channel channel);
        void onDelete(Channel channel);
    }
}
