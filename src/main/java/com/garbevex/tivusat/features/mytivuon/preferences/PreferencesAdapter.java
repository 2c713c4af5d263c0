/*
 * Turns a list of Widget items into rows, each inflated from item_settings and filled by
 * PreferencesViewHolder. The fragment's callback is handed to every holder, so switch toggles
 * reach the fragment's onClick.
 */
package com.garbevex.tivusat.features.mytivuon.preferences;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.remote.model.Widget;
import selvitec.lib.mvp.features.common.FancyRecyclerView.adapter.FancyRecyclerListAdapter;

import java.util.List;

class PreferencesAdapter extends FancyRecyclerListAdapter {

    public interface Callback {
        void onClick(Widget item);
    }

    private Callback mCallback;

    PreferencesAdapter(Context context, List<Widget> data, Callback callback) {
        super(context, data);
        mCallback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_settings, parent, false);
        // Every view type produces the same holder type, so the cast in onBindViewHolder holds.
        return new PreferencesViewHolder(v, mCallback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter stores its items untyped, so each position is assumed to hold a Widget.
        Widget item = (Widget) mItems.get(position);
        ((PreferencesViewHolder) holder).bindTo(item, position);
    }
}
