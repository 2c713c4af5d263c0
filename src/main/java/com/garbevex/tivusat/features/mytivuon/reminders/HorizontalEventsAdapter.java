/*
 * Adapter for one horizontal row of events. It inflates item_widget_resizable for each card, binds
 * the item at each position as an Event with the row's channel color, and hands every card the
 * same callback for clicks and deletes.
 */
package com.garbevex.tivusat.features.mytivuon.reminders;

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

    private int mItemCheckedPosition = -1;
    private final Callback mItemClickListener;
    private final boolean isTablet;

    HorizontalEventsAdapter(Context context,
                            List data,
                            String channelColor,
                            int positionChecked,
                            boolean isTablet,
                            Callback listener) {
        super(context, data);
        // Stable ids come from each item's own id in getItemId. This is set in the constructor
        // because RecyclerView refuses the change once the adapter has observers.
        setHasStableIds(true);
        mItemCheckedPosition = positionChecked;
        mItemClickListener = listener;
        mChannelColor = channelColor;
        this.isTablet = isTablet;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_widget_resizable, parent, false);
        return new EventViewHolder(itemView, isTablet, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Items are stored untyped, so each one is cast to Event here and in getItem.
        Event event = (Event) mItems.get(position);
        ((EventViewHolder) holder).bindTo(event, mChannelColor);
    }

    Event getItem(int position) {
        // Returns null only when the adapter holds no list; an index out of range still throws.
        return mItems == null ? null : ((Event) mItems.get(position));
    }

    List getItems() {
        return mItems;
    }

    public interface Callback {
        void onClick(Event event);

        void onDelete(Event event);
    }
}
