/*
 * Looks up the fragment's four views in the given root and clears them in unbind. There is no
 * parent binding, so unbind ends once its own fields are set to null.
 */
package com.garbevex.tivusat.features.notification.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class NotificationDetailFragment_ViewBinding implements Unbinder {
  private NotificationDetailFragment target;

  public NotificationDetailFragment_ViewBinding(NotificationDetailFragment target, View source) {
    this.target = target;

    // The lookup throws if a view id is missing from the root or the view has the wrong type.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.notificationdetail_image, "field 'mImage'", AppCompatImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.notificationdetail_title, "field 'mTitle'", AppCompatTextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.notificationdetail_text, "field 'mText'", AppCompatTextView.class);
    target.mNew = Utils.findRequiredView(source, R.id.notificationdetail_new, "field 'mNew'");
  }

  @Override
  public void unbind() {
    NotificationDetailFragment target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mText = null;
    target.mNew = null;
  }
}
