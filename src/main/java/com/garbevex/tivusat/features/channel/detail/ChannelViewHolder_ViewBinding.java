/*
 * Binds the channel row's icon and selection marker by id with ButterKnife and nulls both on
 * unbind.
 */
package com.garbevex.tivusat.features.channel.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class ChannelViewHolder_ViewBinding implements Unbinder {
  private ChannelViewHolder target;

  public ChannelViewHolder_ViewBinding(ChannelViewHolder target, View source) {
    this.target = target;

    // Both lookups are required: a row layout without either id throws while the holder is built,
    // and the icon must also be an AppCompatImageView.
    target.mSelected = Utils.findRequiredView(source, R.id.item_channel_detail_selected, "field 'mSelected'");
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.item_channel_detail_icon, "field 'mIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ChannelViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelected = null;
    target.mIcon = null;
  }
}
