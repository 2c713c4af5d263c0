/*
 * Looks up the list screen's views in the given root and stores them into the activity's fields,
 * then clears them again on unbind. The one-argument constructor uses the window's decor view as
 * the root.
 */
package com.garbevex.tivusat.features.notification.list;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.base.TivuBaseActivity_ViewBinding;

public class NotificationListActivity_ViewBinding extends TivuBaseActivity_ViewBinding {
  private NotificationListActivity target;

  public NotificationListActivity_ViewBinding(NotificationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationListActivity_ViewBinding(NotificationListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required views throw if the layout lacks them, naming the field in the message; the more
    // button may be absent and then stays null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notification_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.notification_empty_list, "field 'mEmptyView'");
    target.mEnableNotificationContainer = Utils.findRequiredView(source, R.id.notification_disabled_container, "field 'mEnableNotificationContainer'");
    target.mMoreButton = Utils.findOptionalViewAsType(source, R.id._action_button, "field 'mMoreButton'", Button.class);
    // A plain lookup, so layouts without the detail pane leave mDetail null, which onBackPressed
    // checks.
    target.mDetail = source.findViewById(R.id.activity_notification_detail);
  }

  @Override
  public void unbind() {
    NotificationListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mEnableNotificationContainer = null;
    target.mMoreButton = null;
    target.mDetail = null;

    super.unbind();
  }
}
