/*
 * Binds the inner event list and the page indicator into CategorizedEventViewHolder's fields and
 * clears both on unbind.
 */
package com.garbevex.tivusat.features.search.events;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hrskrs.instadotlib.InstaDotView;
import com.garbevex.tivusat.R;

public class CategorizedEventViewHolder_ViewBinding implements Unbinder {
  private CategorizedEventViewHolder target;

  public CategorizedEventViewHolder_ViewBinding(CategorizedEventViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or its view has another type, so
    // neither field is left null after a successful bind.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.event_list, "field 'mRecyclerView'", RecyclerView.class);
    target.instadotViewInstance = Utils.findRequiredViewAsType(source, R.id.instadot, "field 'instadotViewInstance'", InstaDotView.class);
  }

  @Override
  public void unbind() {
    CategorizedEventViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.instadotViewInstance = null;
  }
}
