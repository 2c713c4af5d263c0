/*
 * Connects the pager and tab strip fields of LiveHomeFragment to views in the inflated layout, and
 * clears them again on unbind.
 */
package com.garbevex.tivusat.features.live;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class LiveHomeFragment_ViewBinding implements Unbinder {
  private LiveHomeFragment target;

  public LiveHomeFragment_ViewBinding(LiveHomeFragment target, View source) {
    this.target = target;

    // The lookup fails if the id is absent or the view has another type, so the layout must
    // contain both views.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.live_home_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.live_home_tab, "field 'mTabLayout'", SmartTabLayout.class);
  }

  @Override
  public void unbind() {
    LiveHomeFragment target = this.target;
    // A second unbind throws. After the first, the fragment's view fields are null and must not be
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
