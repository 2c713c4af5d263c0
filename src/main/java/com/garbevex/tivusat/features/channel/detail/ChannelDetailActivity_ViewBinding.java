/*
 * Finds the activity's pager, tab strip and channel list by id and writes them into its fields,
 * after the base class has bound its own views. unbind nulls these three fields and then lets the
 * base class clear the rest. The one-argument constructor uses the window's decor view as the root
 * to search.
 */
package com.garbevex.tivusat.features.channel.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.base.TivuBaseActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ChannelDetailActivity_ViewBinding extends TivuBaseActivity_ViewBinding {
  private ChannelDetailActivity target;

  public ChannelDetailActivity_ViewBinding(ChannelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChannelDetailActivity_ViewBinding(ChannelDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.channeldetail_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.channeldetail_tab, "field 'mTabLayout'", SmartTabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.channeldetail_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChannelDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
