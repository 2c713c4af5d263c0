/*
 * Supplies the horizontal items of one home section. Each WidgetData is shown in a HomeViewHolder
 * with the section's colour, the Widget itself and the shared callback. Stable ids are on, and
 * each id is read by taking the item as an Event and using its id. getItems lets classes in this
 * package read the backing list.
 */
package com.garbevex.tivusat.features.home.priv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.home.HomeCallback;
import com.garbevex.tivusat.features.home.HomeViewHolder;

import selvitec.lib.mvp.data.remote.model.Event;
import selvitec.lib.mvp.data.remote.model.Widget;
import selvitec.lib.mvp.data.remote.model.WidgetData;
import selvitec.lib.mvp.features.common.FancyRecyclerView.adapter.FancyRecyclerListAdapter;

import java.util.List;

public class HorizontalEventsAdapter extends FancyRecyclerListAdapter {

    private int mItemCheckedPosition = -1;
    private static final String STATE_CHECKED = "checkedPosition";
    private final String mChannelColor;
    private final HomeCallback mItemClickListener;
    private final Widget mWidget;
    private final boolean isTablet;

    /**
     * Instantiates a new Event list adapter.
     *
     * @param context          the context
     * @param items            the events
     */

    public HorizontalEventsAdapter(Context context, List items, Widget widget, String channelColor, int itemCheckedPosition, boolean isTablet, HomeCallback callback) {
        super(context, items);
        // With stable ids, RecyclerView identifies items by getItemId rather than by position, so
        // ids need to be unique in the list.
        setHasStableIds(true);
        mItemCheckedPosition = itemCheckedPosition;
        mItemClickListener = callback;
        mChannelColor = channelColor;
        mWidget = widget;
        this.isTablet = isTablet;
    }

    @Override
    public long getItemId(int position) {
        Event event = getItem(position);
        // Gives -1 when the item list is null.
        return event != null ? event.getId() : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_widget_resizable, parent, false);
        return new HomeViewHolder(view, isTablet, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WidgetData item = (WidgetData) mItems.get(position);
        HomeViewHolder myHolder = (HomeViewHolder) holder;
        // Every item holder gets the same colour and Widget, so it can pass the section along to
        // the callback.
        myHolder.bindTo(item, mChannelColor, mWidget);
    }

    private Event getItem(int position) {
        return mItems == null ? null : (Event) mItems.get(position);
    }


    /**
     * Returns the list field itself, so changes made through it reach the adapter's data.
     */
    List getItems() {
        return mItems;
    }
}
