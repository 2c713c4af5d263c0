/*
 * Binds TivuBaseActivity's three view fields from a root view and clears them again on unbind. The
 * tablet panel is looked up with no type check, while the toolbar and title lookups are optional,
 * so any of the three is null when the layout lacks it.
 */
package com.garbevex.tivusat.features.base;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class TivuBaseActivity_ViewBinding implements Unbinder {
  private TivuBaseActivity target;

  public TivuBaseActivity_ViewBinding(TivuBaseActivity target) {
    // Without an explicit root the window's decor view is searched, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TivuBaseActivity_ViewBinding(TivuBaseActivity target, View source) {
    this.target = target;

    target.mTabletEventContainer = source.findViewById(R.id.event_detail_container);
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findOptionalViewAsType(source, R.id.layout_toolbar_title, "field 'mToolbarTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TivuBaseActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws IllegalStateException
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabletEventContainer = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
  }
}
