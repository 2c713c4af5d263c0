/*
 * Binds a MenuItemViewHolder's text view and separator image from its row view, checking each
 * view's type. unbind nulls both fields and can be called only once.
 */
package com.garbevex.tivusat.features.menu;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class MenuItemViewHolder_ViewBinding implements Unbinder {
  private MenuItemViewHolder target;

  public MenuItemViewHolder_ViewBinding(MenuItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.mText = Utils.findRequiredViewAsType(source, R.id.item_menu_text, "field 'mText'", AppCompatTextView.class);
    target.mSeparator = Utils.findRequiredViewAsType(source, R.id.item_menu_separator, "field 'mSeparator'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    MenuItemViewHolder target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mSeparator = null;
  }
}
