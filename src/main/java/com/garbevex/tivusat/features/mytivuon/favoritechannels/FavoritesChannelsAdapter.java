/*
 * Backs the channel picker list. Each row shows one channel from the full list, and its checked
 * state is read from a list of channel ids that the caller supplies and this adapter edits in
 * place. Row toggles arrive through onItemCheckedChanged, which adds or removes the channel's id.
 * getCheckedItems later walks the channel list to build the payload of checked channels.
 */
package com.garbevex.tivusat.features.mytivuon.favoritechannels;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.remote.message.GetChannelListResponse;
import selvitec.lib.mvp.data.remote.model.Channel;
import selvitec.lib.mvp.features.common.FancyRecyclerView.adapter.FancyRecyclerListAdapter;

import java.util.ArrayList;
import java.util.List;

class FavoritesChannelsAdapter extends FancyRecyclerListAdapter implements AddChannelViewHolder.ItemCheckedListener {
    private static final String STATE_CHECKED = "checkedPosition";

    /**
     * Holds the caller's own list reference, so every toggle changes the caller's ids as well.
     */
    private List<Integer> mCheckedItems;

    FavoritesChannelsAdapter(Context context, List list, List<Integer> checkedItems) {
        super(context, list);
        setHasStableIds(true);

        mCheckedItems = checkedItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_dialog_reminder, parent, false);
        return new AddChannelViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Channel channel = getItem(position);
        ((AddChannelViewHolder) holder).bindTo(channel, position, isItemChecked(position));
    }

    private Channel getItem(int position) {
        // Returns null when no list was supplied, and callers test for that null.
        return (mItems == null ? null : (Channel) mItems.get(position));
    }

    @Override
    public void onItemCheckedChanged(View view, int position) {
        Channel channel = getItem(position);

        if(channel != null) {
            if(isItemChecked(position))
                mCheckedItems.remove(channel.getId());
            else {
                mCheckedItems.add(channel.getId());
                notifyDataSetChanged();
            }
        }
    }

    private boolean isItemChecked(int position) {
        Channel channel = getItem(position);
        // A missing item counts as unchecked.
        return channel != null ? mCheckedItems.contains(channel.getId()) : false;
    }

    /**
     * Collects checked channels in list order. A checked id with no matching channel in the list
     * is left out. Without a list (not loaded yet, or its request failed) there is nothing to
     * send, and null is returned.
     */
    GetChannelListResponse getCheckedItems() {
        if(mItems == null)
            return null;

        ArrayList<Channel> checkedItems = new ArrayList<>();

        // Follows list order, not checking order. For example, with channels whose ids are 5, 7
        // and 9 and checked ids {9, 5}, the result holds 5, then 9.
        for(int i = 0; i < mItems.size(); ++i)
            if(isItemChecked(i))
                checkedItems.add(getItem(i));

        GetChannelListResponse response = new GetChannelListResponse();
        response.setChannelList(checkedItems);
        return response;
    }

    @Override
    public long getItemId(int position) {
        // The stable id is simply the position.
        return position;
    }
}
