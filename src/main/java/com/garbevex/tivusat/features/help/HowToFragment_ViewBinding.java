/*
 * Binds HowToFragment's pager, dot indicator and caption fields to the views with matching ids
 * under the given root view, and nulls them again on unbind.
 */
package com.garbevex.tivusat.features.help;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hrskrs.instadotlib.InstaDotView;
import com.garbevex.tivusat.R;

import selvitec.lib.mvp.features.common.AutoScrollViewPager;

public class HowToFragment_ViewBinding implements Unbinder {
  private HowToFragment target;

  public HowToFragment_ViewBinding(HowToFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all three views with these exact types.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.howto_viewpager, "field 'mViewPager'", AutoScrollViewPager.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.howto_indicator, "field 'mCircleIndicator'", InstaDotView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.howto_description, "field 'mDescription'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HowToFragment target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mCircleIndicator = null;
    target.mDescription = null;
  }
}
