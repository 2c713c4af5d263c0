/*
 * Lists categories in a RecyclerView and tracks one checked position. Each row holder reports its
 * taps back to this adapter through ItemCheckedListener, which moves the checked position and
 * rebinds every row, while the same tap also reaches the ItemClickListener passed in. Row ids come
 * from each Category's id.
 */
package com.garbevex.tivusat.features.search.categories;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.remote.model.Category;
import selvitec.lib.mvp.features.common.FancyRecyclerView.ItemClickListener;
import selvitec.lib.mvp.features.common.FancyRecyclerView.adapter.FancyRecyclerListAdapter;

import java.util.List;

public class CategoryAdapter extends FancyRecyclerListAdapter implements CategoryViewHolder.ItemCheckedListener {
    private static final String STATE_CHECKED = "checkedPosition";
    private final ItemClickListener mItemClickListener;
    /**
     * Holds at most one checked position, with NO_POSITION (-1) meaning none; the constructor
     * overwrites it with the caller's selection.
     */
    private int mItemCheckedPosition = RecyclerView.NO_POSITION;

    public CategoryAdapter(Context context, List<?> items, int selected, ItemClickListener listener) {
        super(context, items);
        setHasStableIds(true);
        mItemCheckedPosition = selected;
        mItemClickListener = listener;
    }

    /**
     * Every Category needs a distinct getId for the stable ids turned on in the constructor.
     */
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View viewItem = mInflater.inflate(R.layout.item_category, parent, false);
        return new CategoryViewHolder(viewItem, mItemClickListener, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Category item = (Category) mItems.get(position);

        ((CategoryViewHolder) holder).bindTo(item);
    }

    public Category getItem(int position) {
        if (mItems == null) return null;
        return (Category) mItems.get(position);
    }

    List<?> getItems() {
        return mItems;
    }

    @Override
    public void onItemCheckedChanged(View view, int position) {
        // Tapping the row that is already checked does nothing, so no full rebind happens.
        if (isItemChecked(position)) return;

        mItemCheckedPosition = position;

        // A full refresh rather than two item updates, so the previously checked row is rebound
        // too.
        notifyDataSetChanged();
    }

    int getItemCheckedPosition() {
        return mItemCheckedPosition;
    }

    /**
     * Unlike onItemCheckedChanged this does not notify, so the caller must refresh the rows;
     * unchecking a row that is not the checked one leaves the state as it was.
     */
    void setItemChecked(int position, boolean checked) {
        if (checked) mItemCheckedPosition = position;
        else if (isItemChecked(position)) mItemCheckedPosition = RecyclerView.NO_POSITION;
    }

    boolean isItemChecked(int position) {
        return mItemCheckedPosition == position;
    }
}
