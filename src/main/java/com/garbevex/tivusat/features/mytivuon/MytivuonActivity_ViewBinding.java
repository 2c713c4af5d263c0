/*
 * Uses Butter Knife to bind MytivuonActivity's pager and tab strip to views in its layout after
 * the base class binds its own fields, and clears them again on unbind.
 */
package com.garbevex.tivusat.features.mytivuon;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.base.TivuBaseActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MytivuonActivity_ViewBinding extends TivuBaseActivity_ViewBinding {
  private MytivuonActivity target;

  @UiThread
  public MytivuonActivity_ViewBinding(MytivuonActivity target) {
    // The window's decor view is the root searched for the view ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MytivuonActivity_ViewBinding(MytivuonActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mytivuon_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mytivuon_tab, "field 'mTabLayout'", SmartTabLayout.class);
  }

  @Override
  public void unbind() {
    MytivuonActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    super.unbind();
  }
}
