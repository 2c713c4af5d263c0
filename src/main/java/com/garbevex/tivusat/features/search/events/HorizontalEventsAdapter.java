/*
 * Adapts a genre's event list to the cards of a horizontal list. Each holder is an EventViewHolder
 * created with the tablet flag and the click callback, then bound with the shared channel color;
 * ids come from each event's id.
 */
package com.garbevex.tivusat.features.search.events;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.remote.model.Event;
import selvitec.lib.mvp.features.common.FancyRecyclerView.adapter.FancyRecyclerListAdapter;

import java.util.List;

public class HorizontalEventsAdapter extends FancyRecyclerListAdapter {

    private static final String STATE_CHECKED = "checkedPosition";
    private final String mChannelColor;
    private final boolean isTablet;
    private final Callback mItemClickListener;
    private int mItemCheckedPosition = -1;

    HorizontalEventsAdapter(Context context, List<?> items, String channelColor, int selected, boolean isTablet, Callback listener) {
        super(context, items);
        setHasStableIds(true);
        mItemCheckedPosition = selected;
        mItemClickListener = listener;
        mChannelColor = channelColor;
        this.isTablet = isTablet;
    }

    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View viewItem = mInflater.inflate(R.layout.item_widget_resizable, parent, false);
        return new EventViewHolder(viewItem, isTablet, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every item is an Event, tablet placeholders included.
        Event item = (Event) mItems.get(position);

        ((EventViewHolder) holder).bindTo(item, mChannelColor);
    }

    Event getItem(int position) {
        // Returns null only when there is no list at all; an out-of-range position still throws
        // from List.get.
        if (mItems == null) return null;
        return (Event) mItems.get(position);
    }

    List<?> getItems() {
        return mItems;
    }

    /**
     * Implemented by CategorizedEventViewHolder, which adds the genre name before passing the tap
     * on.
     */
    public interface Callback {
        void onClick(Event event);
    }

}
