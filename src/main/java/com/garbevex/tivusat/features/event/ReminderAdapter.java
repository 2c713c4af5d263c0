/*
 * Shows a list of string items in which at most one row is checked at a time, tracking that row by
 * adapter position in mItemCheckedPosition, with -1 meaning none. Each ReminderViewHolder reports
 * clicks back through onItemCheckedChanged. That method updates the position and rebinds all rows
 * so their check marks follow isItemChecked. searchForReminder then maps the checked position to a
 * number.
 */
package com.garbevex.tivusat.features.event;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.features.common.FancyRecyclerView.adapter.FancyRecyclerListAdapter;

import java.util.List;

class ReminderAdapter
        extends FancyRecyclerListAdapter
        implements ReminderViewHolder.ItemCheckedListener {

    private static final String STATE_CHECKED = "checkedPosition";

    /*
    Store the view currently checked to delete the previous click
     */
    private View lastCheckedView;
    /**
     * -1 matches no row position, so every row binds unchecked until something is chosen.
     */
    private int mItemCheckedPosition = -1;

    /**
     * Constructor - sets the Context and the List of data
     *
     * @param context             UI context
     * @param items               list of items
     * @param itemCheckedPosition position of the initially checked item, -1 for none
     */
    ReminderAdapter(Context context, List items, int itemCheckedPosition) {
        super(context, items);
        // Ids equal positions, since getItemId returns the position itself.
        setHasStableIds(true);
        this.mItemCheckedPosition = itemCheckedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_dialog_reminder, parent, false);
        return new ReminderViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String item = getItem(position);
        ReminderViewHolder reminderViewHolder = (ReminderViewHolder) holder;
        reminderViewHolder.bindTo(item, position, isItemChecked(position));
    }

    private String getItem(int position) {
        if (mItems == null) {
            return null;
        }
        // Items must be Strings, or this cast throws.
        return (String) mItems.get(position);
    }

    @Override
    public void onItemCheckedChanged(View view, int position) {
        // The holder has already toggled the view before calling, so clicking the checked row
        // leaves it unchecked and only the state is cleared here.
        if (isItemChecked(position)) {
            lastCheckedView = null;
            mItemCheckedPosition = -1;
        } else {

            /*
            Delete the check mark on previous clicked view
             */
            if (lastCheckedView != null) ((Checkable) lastCheckedView).toggle();

            /*
            Remember the current clicked view
             */
            lastCheckedView = view;

            /*
            Update data set
             */
            mItemCheckedPosition = position;   // set current item as checked

            // Rebinding every row resets each check mark from mItemCheckedPosition.
            notifyDataSetChanged();
        }
    }

    int getItemCheckedPosition() {
        return mItemCheckedPosition;
    }

    /**
     * Checking replaces any earlier choice; unchecking clears only when position is the checked
     * one. Nothing is notified, so rows redraw only on their next bind.
     */
    void setItemChecked(int position, boolean checked) {
        if (checked) {
            mItemCheckedPosition = position;
        } else if (isItemChecked(position)) {
            mItemCheckedPosition = -1;
        }
    }

    boolean isItemChecked(int position) {
        return mItemCheckedPosition == position;
    }

    public int searchForReminder() {
        // Example: with nothing checked the position is -1, which hits the default, giving 10;
        // position 4 gives 30, and position 2, having no case, also gives 10.
        int result = 10;

        if (isItemChecked(getItemCheckedPosition())) {
            switch (getItemCheckedPosition()) {

                case 0:
                    result = 0;
                    break;
                case 1:
                    result = 5;
                    break;
                case 3:
                    result = 15;
                    break;
                case 4:
                    result = 30;
                    break;
                case 5:
                    result = 60;
                    break;
                case 6:
                    result = 120;
                    break;
                default:
                    result = 10;
                    break;
            }
        }

        return result;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
