/*
 * Supplies one titled section of channel cells to a sectioned RecyclerView adapter. The
 * constructor fixes the header and item layouts, the header text comes from the section title, and
 * each item is bound through a ChannelViewHolder that carries the shared callback. The same class
 * serves both the recent-channels section and the full-list section, and the title passed in is
 * what later tells the holder which one it is.
 */
package com.garbevex.tivusat.features.channel.list;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.remote.model.Channel;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.List;

class ChannelAdapter extends StatelessSection {
    private final Context mContext;
    private final List<Channel> mItems;
    private final String mSectionTitle;
    private final Callback mCallback;

    ChannelAdapter(Context context, List<Channel> list, String sectionTitle, Callback callback) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_channel)
                .headerResourceId(R.layout.item_section_title)
                .build());
        mContext = context;
        mSectionTitle = sectionTitle;
        mCallback = callback;
        mItems = list;
    }

    @Override
    public int getContentItemsTotal() {
        // A null list counts as an empty section, so the section keeps its header but has no
        // items.
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        // Text and color are set once, when the header holder is created, not in a bind step, so
        // the header always shows the title given at construction.
        AppCompatTextView txtView = view.findViewById(R.id.item_section_title);
        txtView.setTextColor(mContext.getResources().getColor(R.color.light_cyan));
        txtView.setText(mSectionTitle);
        return super.getHeaderViewHolder(view);
    }

    @Override
    public ChannelViewHolder getItemViewHolder(View view) {
        return new ChannelViewHolder(view, mCallback);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position counts from 0 within this section's own items, so it indexes mItems directly.
        // The title is passed on so the holder can work out the recent flag.
        Channel item = mItems.get(position);
        ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
        viewHolder.bindTo(item, mSectionTitle);
    }

    public interface Callback {
        void onClick(Channel item, boolean isRecent);
    }
}
