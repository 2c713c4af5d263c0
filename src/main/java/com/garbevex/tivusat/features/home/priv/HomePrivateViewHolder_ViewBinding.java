/*
 * Connects the five annotated views of HomePrivateViewHolder to their ids inside the row view. It
 * uses ButterKnife's required lookups, which fail when a view is missing or has another type.
 * unbind clears those fields and releases the holder; the binding can be cleared only once.
 */
package com.garbevex.tivusat.features.home.priv;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hrskrs.instadotlib.InstaDotView;
import com.garbevex.tivusat.R;

public class HomePrivateViewHolder_ViewBinding implements Unbinder {
  private HomePrivateViewHolder target;

  public HomePrivateViewHolder_ViewBinding(HomePrivateViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_section_title, "field 'mTitle'", AppCompatTextView.class);
    target.mDrag = Utils.findRequiredView(source, R.id.item_section_drag, "field 'mDrag'");
    target.mDelete = Utils.findRequiredView(source, R.id.item_section_delete, "field 'mDelete'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_section_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.instadotViewInstance = Utils.findRequiredViewAsType(source, R.id.item_section_indicator, "field 'instadotViewInstance'", InstaDotView.class);
  }

  @Override
  public void unbind() {
    HomePrivateViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are nulled, so this binding no longer refers to the holder.
    this.target = null;

    target.mTitle = null;
    target.mDrag = null;
    target.mDelete = null;
    target.mRecyclerView = null;
    target.instadotViewInstance = null;
  }
}
