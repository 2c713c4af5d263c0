/*
 * Binds the schedule screen's views to fields of a TvScheduleActivity and wires its "now" button,
 * then undoes all of it on unbind. The constructor first lets the base binding do its own lookups.
 * It then finds each view by id under a root view, casts it to the field's type and assigns it.
 * unbind clears the same fields and the listener before handing over to the base class, and can
 * run at most once per binding.
 */
package com.garbevex.tivusat.features.tvschedule;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.base.TivuBaseActivity_ViewBinding;

import selvitec.lib.mvp.features.common.CheckableTextView;
import selvitec.lib.mvp.features.common.ObservableScrollView;
import selvitec.lib.mvp.features.common.ObservableWebView;

public class TvScheduleActivity_ViewBinding extends TivuBaseActivity_ViewBinding {
  private TvScheduleActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View view7f0a0245;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs or the required lookups below fail.
   */
  public TvScheduleActivity_ViewBinding(TvScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TvScheduleActivity_ViewBinding(TvScheduleActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout or the view has another type, rather than leaving a null field behind.
    target.mDaysTabLayout = Utils.findRequiredViewAsType(source, R.id.tvschedule_days_tab, "field 'mDaysTabLayout'", TabLayout.class);
    target.mChannelListScrollView = Utils.findRequiredViewAsType(source, R.id.tvschedule_channels_scrollview, "field 'mChannelListScrollView'", ObservableScrollView.class);
    target.mChannelListContainer = Utils.findRequiredViewAsType(source, R.id.tvschedule_channels_list, "field 'mChannelListContainer'", LinearLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.tvschedule_body_header, "field 'mHeader'", ViewGroup.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.tvschedule_webview, "field 'mWebView'", ObservableWebView.class);
    target.mTimeLine = Utils.findRequiredView(source, R.id.tvschedule_timeline, "field 'mTimeLine'");
    target.mBodyContainer = Utils.findRequiredView(source, R.id.tvschedule_body_container, "field 'mBodyContainer'");
    target.mHeaderContainer = Utils.findRequiredView(source, R.id.tvschedule_header_container, "field 'mHeaderContainer'");
    view7f0a0245 = Utils.findRequiredView(source, R.id.tvschedule_now, "method 'setNow'");
    // The debouncing listener drops a repeat tap that comes in quick succession, so a double tap
    // does not run setNow twice.
    view7f0a0245.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setNow();
      }
    });
    // The four time slots are collected in order 0 to 3; since every lookup is required and throws
    // on failure, the null filter never removes one and the list always holds four entries.
    target.mTimeTextViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tvschedule_time_0, "field 'mTimeTextViews'", CheckableTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvschedule_time_1, "field 'mTimeTextViews'", CheckableTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvschedule_time_2, "field 'mTimeTextViews'", CheckableTextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvschedule_time_3, "field 'mTimeTextViews'", CheckableTextView.class));
  }

  @Override
  public void unbind() {
    TvScheduleActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of running the
    // clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDaysTabLayout = null;
    target.mChannelListScrollView = null;
    target.mChannelListContainer = null;
    target.mHeader = null;
    target.mWebView = null;
    target.mTimeLine = null;
    target.mBodyContainer = null;
    target.mHeaderContainer = null;
    target.mTimeTextViews = null;

    view7f0a0245.setOnClickListener(null);
    view7f0a0245 = null;

    // The base class is unbound last, after this class has released its own fields and listener.
    super.unbind();
  }
}
