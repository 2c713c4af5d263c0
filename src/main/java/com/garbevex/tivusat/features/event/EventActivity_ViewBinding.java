/*
 * ButterKnife binding that looks up each annotated view of the activity under a root view, assigns
 * it to the matching field and wires the live container's click to showLive, while unbind reverses
 * all of it. It must run after the layout is set, because every lookup is required and fails when
 * its id is absent.
 */
package com.garbevex.tivusat.features.event;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.base.TivuBaseActivity_ViewBinding;

public class EventActivity_ViewBinding extends TivuBaseActivity_ViewBinding {
  private EventActivity target;

  /**
   * Kept apart from the target's fields so unbind can still remove the click listener after those
   * fields are cleared.
   */
  private View view2131296495;

  @UiThread
  public EventActivity_ViewBinding(EventActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventActivity_ViewBinding(final EventActivity target, View source) {
    // The superclass binds its own fields against the same root before this class's lookups.
    super(target, source);

    this.target = target;

    target.mPoster = Utils.findRequiredViewAsType(source, R.id.event_poster, "field 'mPoster'", AppCompatImageView.class);
    view2131296495 = Utils.findRequiredView(source, R.id.event_live_container, "field 'mLiveContainer' and method 'showLive'");
    target.mLiveContainer = view2131296495;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap does not launch the live url twice.
    view2131296495.setOnClickListener(new DebouncingOnClickListener() {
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
    EventActivity target = this.target;
    // A second unbind fails fast instead of nulling an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its references to the view tree.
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

    // Removing the listener breaks the view's reference back to the activity through the anonymous
    // callback.
    view2131296495.setOnClickListener(null);
    view2131296495 = null;

    // Base-class bindings are released last, after this class's fields and listener.
    super.unbind();
  }
}
