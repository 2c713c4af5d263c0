/*
 * Binds and releases the view fields of LiveEventViewHolder by looking up each view id in the row
 * layout. The constructor fills the fields, and unbind clears them once. A required view that is
 * missing or of the wrong type fails at bind time, and the poster alone may be absent.
 */
package com.garbevex.tivusat.features.live;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class LiveEventViewHolder_ViewBinding implements Unbinder {
  private LiveEventViewHolder target;

  public LiveEventViewHolder_ViewBinding(LiveEventViewHolder target, View source) {
    this.target = target;

    // Optional lookup leaves mPoster null when the layout lacks item_event_image, which is why
    // bindTo checks it.
    target.mPoster = Utils.findOptionalViewAsType(source, R.id.item_event_image, "field 'mPoster'", AppCompatImageView.class);
    target.mChannelLogo = Utils.findRequiredViewAsType(source, R.id.item_event_logo, "field 'mChannelLogo'", AppCompatImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.item_event_time, "field 'mTime'", AppCompatTextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_event_title, "field 'mTitle'", AppCompatTextView.class);
    target.mProgressWrapper = Utils.findRequiredView(source, R.id.item_event_progress_wrapper, "field 'mProgressWrapper'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.item_event_progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mStart = Utils.findRequiredViewAsType(source, R.id.item_event_start, "field 'mStart'", AppCompatTextView.class);
    target.mEnd = Utils.findRequiredViewAsType(source, R.id.item_event_end, "field 'mEnd'", AppCompatTextView.class);
    target.mLiveTag = Utils.findRequiredView(source, R.id.item_event_live, "field 'mLiveTag'");
    target.mTag = Utils.findRequiredViewAsType(source, R.id.item_event_tag, "field 'mTag'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    LiveEventViewHolder target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the views.
    target.mPoster = null;
    target.mChannelLogo = null;
    target.mTime = null;
    target.mTitle = null;
    target.mProgressWrapper = null;
    target.mProgressBar = null;
    target.mStart = null;
    target.mEnd = null;
    target.mLiveTag = null;
    target.mTag = null;
  }
}
