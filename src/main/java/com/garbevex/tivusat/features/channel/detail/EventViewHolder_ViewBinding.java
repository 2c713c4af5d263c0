/*
 * Binds the eight views of an event row by id with ButterKnife and nulls every one of them on
 * unbind.
 */
package com.garbevex.tivusat.features.channel.detail;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class EventViewHolder_ViewBinding implements Unbinder {
  private EventViewHolder target;

  public EventViewHolder_ViewBinding(EventViewHolder target, View source) {
    this.target = target;

    // Every lookup is required and the typed ones also check the class. A row layout that lacks
    // any of these ids, or uses another view type, fails while the holder is built, and the
    // message names the field.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.item_event_channel_time, "field 'mTime'", AppCompatTextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_event_channel_title, "field 'mTitle'", AppCompatTextView.class);
    target.mProgressWrapper = Utils.findRequiredView(source, R.id.item_event_channel_progress_wrapper, "field 'mProgressWrapper'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.item_event_channel_progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mStart = Utils.findRequiredViewAsType(source, R.id.item_event_channel_start, "field 'mStart'", AppCompatTextView.class);
    target.mEnd = Utils.findRequiredViewAsType(source, R.id.item_event_channel_end, "field 'mEnd'", AppCompatTextView.class);
    target.mLiveTag = Utils.findRequiredView(source, R.id.item_event_channel_live, "field 'mLiveTag'");
    target.mTag = Utils.findRequiredViewAsType(source, R.id.item_event_channel_tag, "field 'mTag'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    EventViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
