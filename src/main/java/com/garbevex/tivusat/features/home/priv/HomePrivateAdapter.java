/*
 * Backs the draggable vertical list of home sections, one Widget per row. It inflates a section
 * row for each holder, binds the Widget at that position, and records every holder it creates.
 * When data for one section arrives later, setDataset pushes it to each recorded holder whose id
 * equals that widget's id. The first widget is excluded from dragging from construction on.
 */
package com.garbevex.tivusat.features.home.priv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.home.HomeCallback;

import selvitec.lib.mvp.data.remote.model.Widget;
import selvitec.lib.mvp.data.remote.model.WidgetData;
import selvitec.lib.mvp.features.common.FancyRecyclerView.adapter.FancyRecyclerListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomePrivateAdapter extends FancyRecyclerListAdapter {
    private final String mLogoColor;
    private final HomeCallback mCallback;
    private final boolean isTablet;
    /**
     * Holders are only ever added here, on creation, so recycled holders stay listed; their ids
     * follow the last widget bound to them.
     */
    private List<HomePrivateViewHolder> widgetHolders;


    public HomePrivateAdapter(Context context, List widgetList, RecyclerView recyclerView, String logoColor, boolean isTablet, HomeCallback callback) {
        super(context, widgetList, recyclerView);
        mLogoColor = logoColor;
        mCallback = callback;
        this.isTablet = isTablet;
        widgetHolders = new ArrayList<>();
        clearIgnoredDragItems();
        // Needs a non-empty list, since item 0 is read directly; that first widget's id is marked
        // as not draggable.
        addIgnoredDragItem(((Widget) mItems.get(0)).getWidgetId());
    }

    @Override
    public long getItemId(int position) {
        Widget widget = getItem(position);
        // Falls back to -1 when the item list is null.
        return widget != null ? widget.getWidgetId() : -1;
    }

    private Widget getItem(int position) {
        return mItems == null ? null : (Widget) mItems.get(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Only delegates; drag reordering itself is left to the parent adapter.
        return super.onItemMove(fromPosition, toPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_section_title_draggable, parent, false);
        HomePrivateViewHolder homePrivateViewHolder = new HomePrivateViewHolder(view, isTablet, mCallback);
        widgetHolders.add(homePrivateViewHolder);
        return homePrivateViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Widget widget = (Widget) mItems.get(position);
        HomePrivateViewHolder myHolder = (HomePrivateViewHolder) holder;
        myHolder.bindTo(mContext, widget, mLogoColor);
    }

    public void setDataset(Widget widget, List<WidgetData> datasetList) {
        for (HomePrivateViewHolder widgetHolder : widgetHolders) {
            // Ids come from bindTo, so a holder now showing another section is skipped. Every
            // match is updated, and data for a section with no bound holder is dropped.
            if (widgetHolder.getId() == widget.getWidgetId()) {
                widgetHolder.setDataset(datasetList);
            }
        }
    }
}
