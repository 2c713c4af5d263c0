/*
 * Binds the row's text view into CategoryViewHolder's field and clears it on unbind.
 */
package com.garbevex.tivusat.features.search.categories;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryViewHolder target;

  public CategoryViewHolder_ViewBinding(CategoryViewHolder target, View source) {
    this.target = target;

    // Throws if item_category_text is missing from the row or is not an AppCompatTextView.
    target.mText = Utils.findRequiredViewAsType(source, R.id.item_category_text, "field 'mText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    CategoryViewHolder target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
