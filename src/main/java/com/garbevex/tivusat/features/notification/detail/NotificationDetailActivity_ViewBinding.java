/*
 * Looks up the activity's five content views in a root view, after the parent binding has bound
 * its own fields, and clears them again in unbind. The one-argument constructor uses the window's
 * decor view as the root.
 */
package com.garbevex.tivusat.features.notification.detail;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.base.TivuBaseActivity_ViewBinding;

public class NotificationDetailActivity_ViewBinding extends TivuBaseActivity_ViewBinding {
  private NotificationDetailActivity target;

  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target, View source) {
    // The parent binding runs first, so its fields exist before these are assigned.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the error
    // message names the field.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.notificationdetail_image, "field 'mImage'", AppCompatImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.notificationdetail_title, "field 'mTitle'", AppCompatTextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.notificationdetail_text, "field 'mText'", AppCompatTextView.class);
    target.mMoreButton = Utils.findRequiredViewAsType(source, R.id.notificationdetail_more, "field 'mMoreButton'", AppCompatButton.class);
    target.mNew = Utils.findRequiredView(source, R.id.notificationdetail_new, "field 'mNew'");
  }

  @Override
  public void unbind() {
    NotificationDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mText = null;
    target.mMoreButton = null;
    target.mNew = null;

    // This class's fields are cleared before the parent unbinds, the reverse of the order used in
    // the constructor.
    super.unbind();
  }
}
