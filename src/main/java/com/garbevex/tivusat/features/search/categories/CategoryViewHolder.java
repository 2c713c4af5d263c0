/*
 * Holds one category row: binds the category name to the text view and forwards each tap on the
 * whole row to two listeners, first the click listener and then the checked listener that moves
 * the adapter's selection.
 */
package com.garbevex.tivusat.features.search.categories;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.remote.model.Category;
import selvitec.lib.mvp.features.common.FancyRecyclerView.ItemClickListener;

public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.item_category_text)
    AppCompatTextView mText;
    private ItemClickListener mItemClickListener;
    private ItemCheckedListener mItemCheckedListener;

    CategoryViewHolder(View itemView, ItemClickListener listener,
                       ItemCheckedListener checkedListener) {
        super(itemView);
        mItemClickListener = listener;
        mItemCheckedListener = checkedListener;
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    public void onClick(View view) {
        // The click listener runs first, so during onItemClick the adapter still reports the
        // previous checked position; a holder no longer in the adapter passes NO_POSITION (-1) to
        // both listeners.
        mItemClickListener.onItemClick(view, getAdapterPosition());
        mItemCheckedListener.onItemCheckedChanged(view, getAdapterPosition());
    }

    void bindTo(Category item) {
        mText.setText(item.getName());
    }

    public interface ItemCheckedListener {
        void onItemCheckedChanged(View view, int position);
    }

}
