/*
 * Fills a ReminderViewHolder's two fields from the row's view by id, throwing if either is missing
 * or of another type; unbind clears them again.
 */
package com.garbevex.tivusat.features.event;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.features.common.CheckableLinearLayout;

public class ReminderViewHolder_ViewBinding implements Unbinder {
  private ReminderViewHolder target;

  public ReminderViewHolder_ViewBinding(ReminderViewHolder target, View source) {
    this.target = target;

    target.mView = Utils.findRequiredViewAsType(source, R.id.item_dialog_reminder_wrapper, "field 'mView'", CheckableLinearLayout.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.item_dialog_reminder_text, "field 'mText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ReminderViewHolder target = this.target;
    // Clearing target first makes any second unbind throw here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
    target.mText = null;
  }
}
