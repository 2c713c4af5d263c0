/*
 * Uses Butter Knife to bind ChannelViewHolder's icon, plus marker and delete button by id, and
 * nulls them on unbind.
 */
package com.garbevex.tivusat.features.mytivuon.favoritechannels;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class ChannelViewHolder_ViewBinding implements Unbinder {
  private ChannelViewHolder target;

  @UiThread
  public ChannelViewHolder_ViewBinding(ChannelViewHolder target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.item_channel_icon, "field 'mIcon'", AppCompatImageView.class);
    // Looked up as a plain View with no type check, which matches the field's type.
    target.mIconPlus = Utils.findRequiredView(source, R.id.item_channel_icon_plus, "field 'mIconPlus'");
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.item_channel_delete, "field 'mDelete'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mIconPlus = null;
    target.mDelete = null;
  }
}
