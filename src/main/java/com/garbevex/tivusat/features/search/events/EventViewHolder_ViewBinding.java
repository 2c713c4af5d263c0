/*
 * Binds the card's eight views into EventViewHolder's fields and clears them all on unbind; the
 * ids and field names here must stay in step with the @BindView fields there.
 */
package com.garbevex.tivusat.features.search.events;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class EventViewHolder_ViewBinding implements Unbinder {
  private EventViewHolder target;

  public EventViewHolder_ViewBinding(EventViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent from the inflated
    // card or, for the typed lookups, the view is of another class.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.view_text_input_title, "field 'mTitleView'", AppCompatTextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.view_text_input_date, "field 'mDateView'", AppCompatTextView.class);
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.view_text_input_logo, "field 'mLogoView'", AppCompatImageView.class);
    target.mLogoBg = Utils.findRequiredViewAsType(source, R.id.view_text_input_logo_bg, "field 'mLogoBg'", AppCompatImageView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.view_text_input_image, "field 'mImageView'", AppCompatImageView.class);
    target.mShadow = Utils.findRequiredViewAsType(source, R.id.view_text_input_image_shadow, "field 'mShadow'", AppCompatImageView.class);
    // The container and empty views are looked up as plain Views, matching their View fields.
    target.mContainer = Utils.findRequiredView(source, R.id.home_widget, "field 'mContainer'");
    target.mEmpty = Utils.findRequiredView(source, R.id.home_empty_widget, "field 'mEmpty'");
  }

  @Override
  public void unbind() {
    EventViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mDateView = null;
    target.mLogoView = null;
    target.mLogoBg = null;
    target.mImageView = null;
    target.mShadow = null;
    target.mContainer = null;
    target.mEmpty = null;
  }
}
