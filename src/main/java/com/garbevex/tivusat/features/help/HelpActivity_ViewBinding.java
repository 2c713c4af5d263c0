/*
 * Binds the help activity's pager and tab layout by id on top of the base activity's bindings, and
 * clears them on unbind. The one-argument constructor binds against the window's decor view.
 */
package com.garbevex.tivusat.features.help;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.base.TivuBaseActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HelpActivity_ViewBinding extends TivuBaseActivity_ViewBinding {
  private HelpActivity target;

  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.info_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.info_tab, "field 'mTabLayout'", SmartTabLayout.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    // The parent's bindings are released after this class clears its own fields, the reverse of
    // the order in which they were made.
    super.unbind();
  }
}
