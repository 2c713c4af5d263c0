/*
 * Adapter that shows a list of home widgets in a RecyclerView, using the list and inflater kept by
 * FancyRecyclerListAdapter. Each row is inflated from item_widget and wrapped in a HomeViewHolder
 * that gets the tablet flag and the click callback. Binding gives the row its WidgetData and the
 * shared logo color.
 */
package com.garbevex.tivusat.features.home.pub;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.home.HomeCallback;
import com.garbevex.tivusat.features.home.HomeViewHolder;

import selvitec.lib.mvp.data.remote.model.WidgetData;
import selvitec.lib.mvp.features.common.FancyRecyclerView.adapter.FancyRecyclerListAdapter;

import java.util.List;

public class HomeAdapter extends FancyRecyclerListAdapter {

    /**
     * Passed to every holder created, so a row's clicks reach the screen that built this adapter.
     */
    private HomeCallback mCallback;
    private final String mLogoColor;
    private final boolean isTablet;

    public HomeAdapter(Context context, List data, String logoColor, boolean isTablet, HomeCallback callback) {
        super(context, data);
        mCallback = callback;
        mLogoColor = logoColor;
        this.isTablet = isTablet;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_widget, parent, false);
        return new HomeViewHolder(v, isTablet, mCallback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every item must be a WidgetData; any other type fails this cast with a
        // ClassCastException.
        WidgetData data = (WidgetData) mItems.get(position);
        ((HomeViewHolder) holder).bindTo(data, mLogoColor);
    }
}
