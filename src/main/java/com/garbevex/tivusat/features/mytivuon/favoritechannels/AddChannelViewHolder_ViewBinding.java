/*
 * Uses Butter Knife to bind AddChannelViewHolder's wrapper, text and icon views by id, and nulls
 * them on unbind. A missing view or a view of the wrong type makes the lookup throw.
 */
package com.garbevex.tivusat.features.mytivuon.favoritechannels;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.features.common.CheckableLinearLayout;

public class AddChannelViewHolder_ViewBinding implements Unbinder {
  private AddChannelViewHolder target;

  /**
   * Searches the given source view, which is the row view passed to ButterKnife.bind in the
   * holder's constructor.
   */
  @UiThread
  public AddChannelViewHolder_ViewBinding(AddChannelViewHolder target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredViewAsType(source, R.id.item_dialog_reminder_wrapper, "field 'mView'", CheckableLinearLayout.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.item_dialog_reminder_text, "field 'mText'", AppCompatTextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.item_dialog_reminder_icon, "field 'mIcon'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddChannelViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mText = null;
    target.mIcon = null;
  }
}
