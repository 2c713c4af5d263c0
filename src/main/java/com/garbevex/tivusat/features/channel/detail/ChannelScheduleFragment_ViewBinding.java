/*
 * Binds the fragment's schedule list and empty view by id with ButterKnife, and nulls both fields
 * again on unbind.
 */
package com.garbevex.tivusat.features.channel.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class ChannelScheduleFragment_ViewBinding implements Unbinder {
  private ChannelScheduleFragment target;

  public ChannelScheduleFragment_ViewBinding(ChannelScheduleFragment target, View source) {
    this.target = target;

    // Both views are required: a layout without either id throws here, with the field named in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_schedule_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.channel_schedule_list_empty, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    ChannelScheduleFragment target = this.target;
    // unbind works once; a second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
