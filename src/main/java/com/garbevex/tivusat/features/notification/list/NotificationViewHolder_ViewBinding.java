/*
 * Looks up the three text views of a notification row by id and stores them in the holder's
 * fields, then sets them back to null on unbind. Each lookup throws if the view is missing or has
 * the wrong type, and the message names the field.
 */
package com.garbevex.tivusat.features.notification.list;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationViewHolder target;

  public NotificationViewHolder_ViewBinding(NotificationViewHolder target, View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.item_notification_text, "field 'mText'", AppCompatTextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.item_notification_description, "field 'mDescription'", AppCompatTextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.item_notification_time, "field 'mTime'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NotificationViewHolder target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mDescription = null;
    target.mTime = null;
  }
}
