/*
 * Holds one reminder row and turns its clicks into check changes. onClick toggles the clicked view
 * and passes it, with its adapter position, to the ItemCheckedListener, here the adapter. bindTo
 * sets the text, checked state and background for a position.
 */
package com.garbevex.tivusat.features.event;

import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.features.common.CheckableLinearLayout;

class ReminderViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    @BindView(R.id.item_dialog_reminder_wrapper)
    CheckableLinearLayout mView;

    @BindView(R.id.item_dialog_reminder_text)
    AppCompatTextView mText;

    private ItemCheckedListener mItemCheckedListener;

    ReminderViewHolder(View view, ItemCheckedListener listener) {
        super(view);
        this.mItemCheckedListener = listener;

        view.setOnClickListener(this);

        ButterKnife.bind(this, view);
    }

    /**
     * Clicks must come from a Checkable view, which is toggled before the listener runs, so the
     * listener sees the new state.
     */
    @Override
    public void onClick(View view) {
        ((Checkable) view).toggle();
        mItemCheckedListener.onItemCheckedChanged(view, getAdapterPosition());
    }

    void bindTo(String item, int position, boolean checked) {
        mText.setText(item);

        mView.propagateCheckToChild(true);
        mView.setChecked(checked);
        mView.setOnClickListener(this);

        // Even positions get a transparent background and odd ones white5, so row 3 is shaded and
        // row 4 is not.
        if (position % 2 == 0) {
            mView.setBackgroundResource(R.color.transparent);
        } else {
            mView.setBackgroundResource(R.color.white5);
        }
    }

    public interface ItemCheckedListener {
        void onItemCheckedChanged(View view, int position);
    }
}
