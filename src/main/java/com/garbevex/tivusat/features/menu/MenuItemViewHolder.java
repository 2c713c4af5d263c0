/*
 * Holder for one side-menu row, which displays either a text entry or a separator. bindTo treats
 * an item id of −1 as a separator. It shows the separator image and removes the click listener.
 * Any other id shows the text, makes the row clickable and marks it activated when checked. A
 * click reports the adapter position to the click listener and then to the checked listener.
 */
package com.garbevex.tivusat.features.menu;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.model.MenuItem;
import selvitec.lib.mvp.features.common.FancyRecyclerView.ItemClickListener;

class MenuItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  @BindView(R.id.item_menu_separator)
  AppCompatImageView mSeparator;
  @BindView(R.id.item_menu_text)
  AppCompatTextView mText;

  private ItemCheckedListener mItemCheckedListener;
  private ItemClickListener mItemClickListener;
  /**
   * Row root. Its click listener is set or cleared on every bind.
   */
  View mView;

  MenuItemViewHolder(View itemView, ItemClickListener listener, ItemCheckedListener checkedListener) {
    super(itemView);
    this.mView = itemView;
    this.mItemClickListener = listener;
    this.mItemCheckedListener = checkedListener;

    // Fills mSeparator and mText. They must be bound before bindTo is called.
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void onClick(View v) {
    this.mItemClickListener.onItemClick(v, getAdapterPosition());
    // Both listeners get the same position. It can be RecyclerView.NO_POSITION if the row is being
    // removed.
    this.mItemCheckedListener.onCheckedChanged(v, getAdapterPosition());
  }

  void bindTo(MenuItem item, boolean isChecked) {
    // Id −1 marks a separator row.
    if (item.getId() != -1) {
      this.mSeparator.setVisibility(View.GONE);
      this.mText.setVisibility(View.VISIBLE);
      this.mText.setText(item.getText());
      // Set on each bind because a recycled holder may previously have been a separator with no
      // listener.
      this.mView.setOnClickListener(this);
      setItemChecked(isChecked);
    } else {
      this.mSeparator.setVisibility(View.VISIBLE);
      // Clears any label left over from the holder's previous item.
      this.mText.setText("");
      this.mText.setVisibility(View.GONE);
      this.mView.setOnClickListener(null);
    }
  }

  private void setItemChecked(boolean isChecked) {
    // The checked look comes from the text view's activated state.
    this.mText.setActivated(isChecked);
  }

  /**
   * Implemented by MenuAdapter, which passes itself in as this listener.
   */
  public interface ItemCheckedListener {
    void onCheckedChanged(View v, int position);
  }
}
