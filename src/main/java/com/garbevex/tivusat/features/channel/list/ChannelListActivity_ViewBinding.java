/*
 * Binds the activity's RecyclerView and search EditText from its view tree after the base-class
 * bindings, and clears them again in unbind.
 */
package com.garbevex.tivusat.features.channel.list;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.base.TivuBaseActivity_ViewBinding;

public class ChannelListActivity_ViewBinding extends TivuBaseActivity_ViewBinding {
  private ChannelListActivity target;

  public ChannelListActivity_ViewBinding(ChannelListActivity target) {
    // This form looks up views in the window's decor view, so it must run after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public ChannelListActivity_ViewBinding(ChannelListActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or a view of the wrong type throws here, with the field name in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.channel_list_edittext, "field 'mSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    ChannelListActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSearch = null;

    super.unbind();
  }
}
