/*
 * Looks up by id in the item view each view HomeViewHolder needs and stores it in the matching
 * field, then clears those fields on unbind. Every view is required: ButterKnife's findRequired
 * helpers throw an IllegalStateException naming the field when an id is absent or, for the typed
 * lookups, when the view has the wrong class.
 */
package com.garbevex.tivusat.features.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class HomeViewHolder_ViewBinding implements Unbinder {
  private HomeViewHolder target;

  public HomeViewHolder_ViewBinding(HomeViewHolder target, View source) {
    this.target = target;

    target.mPoster = Utils.findRequiredViewAsType(source, R.id.view_text_input_image, "field 'mPoster'", AppCompatImageView.class);
    target.mShadow = Utils.findRequiredViewAsType(source, R.id.view_text_input_image_shadow, "field 'mShadow'", AppCompatImageView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.view_text_input_logo, "field 'mLogo'", AppCompatImageView.class);
    target.mLogoBg = Utils.findRequiredViewAsType(source, R.id.view_text_input_logo_bg, "field 'mLogoBg'", AppCompatImageView.class);
    // These three are taken as plain View, so no class check applies to them.
    target.mOnlyTivuSat = Utils.findRequiredView(source, R.id.view_text_input_only_tivusat, "field 'mOnlyTivuSat'");
    target.mDate = Utils.findRequiredViewAsType(source, R.id.view_text_input_date, "field 'mDate'", AppCompatTextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.view_text_input_title, "field 'mTitle'", AppCompatTextView.class);
    target.mContainer = Utils.findRequiredView(source, R.id.home_widget, "field 'mContainer'");
    target.mEmpty = Utils.findRequiredView(source, R.id.home_empty_widget, "field 'mEmpty'");
  }

  @Override
  public void unbind() {
    HomeViewHolder target = this.target;
    // unbind works only once; the target is nulled first, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPoster = null;
    target.mShadow = null;
    target.mLogo = null;
    target.mLogoBg = null;
    target.mOnlyTivuSat = null;
    target.mDate = null;
    target.mTitle = null;
    target.mContainer = null;
    target.mEmpty = null;
  }
}
