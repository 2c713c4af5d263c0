/*
 * Makes one section of a sectioned RecyclerView for a single genre: a header with the genre name
 * in the channel color, and one content row that is a CategorizedEventViewHolder holding that
 * genre's horizontal event list. Taps travel from the card through HorizontalEventsAdapter and
 * CategorizedEventViewHolder, which adds the genre name, up to this section and on to its
 * Callback.
 */
package com.garbevex.tivusat.features.search.events;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.remote.model.Event;
import selvitec.lib.mvp.data.remote.model.SearchGenre;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

public class SectionedEventAdapter extends StatelessSection implements CategorizedEventViewHolder.Callback {
    private final String mChannelColor;
    private final String mSectionTitle;
    private final SearchGenre mItem;
    private final Context mContext;
    private final Callback mCallback;
    private final boolean isTablet;


    public SectionedEventAdapter(Context context, SearchGenre category, String channelColor, boolean isTablet, Callback callback) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_events_container)
                .headerResourceId(R.layout.item_section_title)
                .build());
        mContext = context;
        mSectionTitle = category.getName();
        mItem = category;
        mChannelColor = channelColor;
        this.isTablet = isTablet;
        mCallback = callback;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        // The title and color are set when the header holder is created, since the section's genre
        // never changes; an unparseable channelColor throws here.
        final AppCompatTextView titleView = view.findViewById(R.id.item_section_title);
        titleView.setText(mSectionTitle);
        titleView.setTextColor(Color.parseColor(mChannelColor));
        return super.getHeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new CategorizedEventViewHolder(view, isTablet);
    }

    /**
     * The position is ignored, because the single row always shows the whole genre.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategorizedEventViewHolder) holder).bind(mContext, mItem, mChannelColor, this);
    }

    @Override
    public void onClick(String category, Event event) {
        // A null callback drops the tap.
        if (mCallback != null) {
            mCallback.onClick(category, event);
        }
    }

    @Override
    public int getContentItemsTotal() {
        return 1; // One single row adapter
    }

    public interface Callback {
        void onClick(String category, Event event);
    }
}
