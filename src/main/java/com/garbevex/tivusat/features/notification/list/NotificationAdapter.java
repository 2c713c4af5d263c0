/*
 * Binds a list of notifications to a RecyclerView. The base adapter keeps the items untyped in
 * mItems, and each access casts them back to Notification. Every row inflates item_notification
 * into a NotificationViewHolder that shares the one click listener, and row ids come from
 * notification ids.
 */
package com.garbevex.tivusat.features.notification.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.remote.model.Notification;
import selvitec.lib.mvp.features.common.FancyRecyclerView.ItemClickListener;
import selvitec.lib.mvp.features.common.FancyRecyclerView.adapter.FancyRecyclerListAdapter;

import java.util.List;

class NotificationAdapter extends FancyRecyclerListAdapter {

    private final ItemClickListener mItemClickListener;

    NotificationAdapter(Context context, List items, ItemClickListener itemClickListener) {
        super(context, items);
        // With stable ids turned on, getItemId must keep returning the same value for the same
        // notification, which it does by using the notification's own id rather than its position.
        setHasStableIds(true);
        mItemClickListener = itemClickListener;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = mInflater.inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(rowView, mItemClickListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        List<Notification> notifications = (List<Notification>) this.mItems;
        Notification notification = notifications.get(position);
        ((NotificationViewHolder) holder).bindTo(notification, position);
    }

    Notification getItem(int position) {
        // A missing list gives null instead of an exception; the cast below assumes the list
        // handed to the constructor holds only Notification objects.
        if (mItems == null) return null;

        //noinspection unchecked
        return ((List<Notification>) mItems).get(position);
    }

    @SuppressWarnings("unchecked")
    List<Notification> getItems() {
        return (List<Notification>) mItems;
    }
}
