/*
 * RecyclerView adapter for the side menu's MenuItem list. It tracks a single checked position, and
 * each row is bound with whether its position matches it. The checked position starts from the
 * MenuParam's current item id and changes through setItemChecked(id). That method resolves the id
 * by a linear scan and refreshes every row. Item ids double as RecyclerView stable ids.
 * setIsLogged updates the shared MenuParam and refreshes only the first row.
 */
package com.garbevex.tivusat.features.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.model.MenuItem;
import selvitec.lib.mvp.data.model.MenuParam;
import selvitec.lib.mvp.features.common.FancyRecyclerView.ItemClickListener;
import selvitec.lib.mvp.features.common.FancyRecyclerView.adapter.FancyRecyclerListAdapter;

import java.util.List;

class MenuAdapter extends FancyRecyclerListAdapter implements MenuItemViewHolder.ItemCheckedListener {

    /**
     * Shared with the caller. setIsLogged writes its logged flag.
     */
    private MenuParam mMenuParam;
    /**
     * −1 means no row is checked.
     */
    private int mItemCheckedPosition;
    private final ItemClickListener mItemClickListener;

    MenuAdapter(Context context, List dataSource, MenuParam menuParam, ItemClickListener listener) {
        super(context, dataSource);
        // Stable ids are taken from each MenuItem's id in getItemId.
        setHasStableIds(true);
        this.mMenuParam = menuParam;
        // Runs after the superclass has stored the data source, because getMenuItemPosition scans
        // mItems. An unknown id leaves no row checked.
        this.mItemCheckedPosition = getMenuItemPosition(menuParam.getCurrentMenuItemId());

        this.mItemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Every row, whatever its view type, inflates item_menu and uses a MenuItemViewHolder.
        View view = mInflater.inflate(R.layout.item_menu, parent, false);
        return new MenuItemViewHolder(view, mItemClickListener, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The checked state is compared against the holder's adapter position rather than the
        // position argument.
        MenuItem item = (MenuItem) mItems.get(position);
        ((MenuItemViewHolder) holder).bindTo(item, isItemChecked(((MenuItemViewHolder) holder).getAdapterPosition()));
    }

    MenuItem getItem(int position) {
        if (mItems == null) {
            return null;
        }
        return (MenuItem) mItems.get(position);
    }

    List getItems() {
        return this.mItems;
    }

    void setList(List menuItems) {
        // The checked position is not recomputed, so it keeps its old index in the new list.
        this.mItems = menuItems;
        notifyDataSetChanged();
    }

    void setIsLogged(boolean isLogged) {
        // Returns early when the flag is unchanged. Otherwise only row 0 is refreshed.
        if (mMenuParam.isLogged() == isLogged) {
            return;
        }
        mMenuParam.setLogged(isLogged);
        notifyItemChanged(0);
    }

    /**
     * Returns the index of the first item with this id, or −1 if none matches.
     */
    private int getMenuItemPosition(int id) {
        for (int i = 0; i < mItems.size(); i++) {
            if (((MenuItem) mItems.get(i)).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onCheckedChanged(View itemView, int position) {
        if (isItemChecked(position)) {
            return;
        }
    }

    void setItemChecked(int id) {
        // An id that is not in the list sets −1, which unchecks every row.
        this.mItemCheckedPosition = getMenuItemPosition(id);
        setItemChecked(this.mItemCheckedPosition, true);
    }

    int getItemCheckedPosition() {
        return this.mItemCheckedPosition;
    }

    /**
     * Unchecking clears the state only if that position is the checked one.
     */
    private void setItemChecked(int position, boolean checked) {
        if (checked) {
            this.mItemCheckedPosition = position;
        } else if (isItemChecked(position)) {
            this.mItemCheckedPosition = -1;
        }
        // Refreshes every row, so the previously checked row and the newly checked row both
        // rebind.
        notifyDataSetChanged();
    }

    private boolean isItemChecked(int position) {
        return this.mItemCheckedPosition == position;
    }
}
