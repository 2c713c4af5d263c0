/*
 * Connects an EventFragment to the views of its layout. The constructor looks up each required
 * view in source by id, stores it in the fragment's fields, and wires the live container's clicks
 * to showLive. unbind undoes this by clearing those fields and that click listener, so it must
 * follow the constructor and run only once.
 */
package com.garbevex.tivusat.features.event;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class EventFragment_ViewBinding implements Unbinder {
  private EventFragment target;

  /**
   * Holds the live container a second time so unbind can still remove its click listener after the
   * fragment's field has been cleared.
   */
  private View view7f0a0107;

  public EventFragment_ViewBinding(final EventFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view has another type; the
    // quoted string names the field in that error.
    target.mPoster = Utils.findRequiredViewAsType(source, R.id.event_poster, "field 'mPoster'", AppCompatImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.event_live_container, "field 'mLiveContainer' and method 'showLive'");
    target.mLiveContainer = view;
    view7f0a0107 = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still pending, so a
    // quick double tap calls showLive once; the anonymous class captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLive();
      }
    });
    target.mLiveTag = Utils.findRequiredView(source, R.id.event_live_tag, "field 'mLiveTag'");
    target.mCategoryTag = Utils.findRequiredViewAsType(source, R.id.event_category_tag, "field 'mCategoryTag'", AppCompatTextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'mTitle'", AppCompatTextView.class);
    target.mChannelIcon = Utils.findRequiredViewAsType(source, R.id.event_channelIcon, "field 'mChannelIcon'", AppCompatImageView.class);
    target.mDttContainer = Utils.findRequiredView(source, R.id.event_dtt_container, "field 'mDttContainer'");
    target.mTivusatContainer = Utils.findRequiredView(source, R.id.event_tivusat_container, "field 'mTivusatContainer'");
    target.mInfoDtt = Utils.findRequiredViewAsType(source, R.id.event_dtt, "field 'mInfoDtt'", AppCompatTextView.class);
    target.mInfoTivusat = Utils.findRequiredViewAsType(source, R.id.event_tivusat, "field 'mInfoTivusat'", AppCompatTextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.event_time, "field 'mTime'", AppCompatTextView.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.event_date_month, "field 'mMonth'", AppCompatTextView.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.event_date_day, "field 'mDay'", AppCompatTextView.class);
    target.mLength = Utils.findRequiredViewAsType(source, R.id.event_length, "field 'mLength'", AppCompatTextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.event_description, "field 'mDescription'", AppCompatTextView.class);
    target.mDateContainer = Utils.findRequiredView(source, R.id.event_date_container, "field 'mDateContainer'");
    target.mLenghtContainer = Utils.findRequiredView(source, R.id.event_length_container, "field 'mLenghtContainer'");
  }

  @Override
  public void unbind() {
    EventFragment target = this.target;
    // A second unbind finds target already null and fails here rather than touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPoster = null;
    target.mLiveContainer = null;
    target.mLiveTag = null;
    target.mCategoryTag = null;
    target.mTitle = null;
    target.mChannelIcon = null;
    target.mDttContainer = null;
    target.mTivusatContainer = null;
    target.mInfoDtt = null;
    target.mInfoTivusat = null;
    target.mTime = null;
    target.mMonth = null;
    target.mDay = null;
    target.mLength = null;
    target.mDescription = null;
    target.mDateContainer = null;
    target.mLenghtContainer = null;

    // Removing the listener detaches the anonymous class from the view, and with it the view's
    // reference to the fragment.
    view7f0a0107.setOnClickListener(null);
    view7f0a0107 = null;
  }
}
