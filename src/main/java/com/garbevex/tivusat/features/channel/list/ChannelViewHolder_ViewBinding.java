/*
 * Looks up the holder's icon view in the item layout and nulls it again on unbind; a second unbind
 * throws IllegalStateException.
 */
package com.garbevex.tivusat.features.channel.list;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class ChannelViewHolder_ViewBinding implements Unbinder {
  private ChannelViewHolder target;

  public ChannelViewHolder_ViewBinding(ChannelViewHolder target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type throws here, with the field name in the message.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.item_channel_icon, "field 'mIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
  }
}
