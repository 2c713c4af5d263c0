/*
 * Row holder for one event in a channel schedule. It shows the start time, the capitalized title,
 * the first category as a tag and an alternating background. For the row the caller marks as
 * current, it switches to a highlighted background and shows a progress bar with start and end
 * times taken from this event and the next one. It also shows a live tag when the event is on air
 * and has a live url. Clicks go to the item click listener with the adapter position.
 */
package com.garbevex.tivusat.features.channel.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.common.Utils;

import selvitec.lib.mvp.data.remote.model.Category;
import selvitec.lib.mvp.data.remote.model.Event;
import selvitec.lib.mvp.features.common.FancyRecyclerView.ItemClickListener;
import selvitec.lib.mvp.util.Formatter;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.item_event_channel_time)
    AppCompatTextView mTime;
    @BindView(R.id.item_event_channel_title)
    AppCompatTextView mTitle;

    @BindView(R.id.item_event_channel_progress_wrapper)
    View mProgressWrapper ;
    @BindView(R.id.item_event_channel_progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.item_event_channel_start)
    AppCompatTextView mStart;
    @BindView(R.id.item_event_channel_end)
    AppCompatTextView mEnd;
    @BindView(R.id.item_event_channel_live)
    View mLiveTag;
    @BindView(R.id.item_event_channel_tag)
    AppCompatTextView mTag;

    /**
     * Root item view, kept so bindTo can change the row background.
     */
    View mView;

    private ItemClickListener mItemClickListener;

    EventViewHolder(View v, ItemClickListener itemClickListener) {
        super(v);
        mView = v;

        mItemClickListener = itemClickListener;

        /** Set listeners */
        v.setOnClickListener(this);

        /** Bind views */
        ButterKnife.bind(this, v);
    }

    /**
     * Click implementation
     */
    @Override
    public void onClick(View view){
        mItemClickListener.onItemClick(view, getAdapterPosition());
    }

    /**
     * position only drives the alternating background; nextEvent may be null for the last row.
     */
    void bindTo(Event event,
                int position,
                boolean isCurrentEvent,
                Event nextEvent) {

        // Time
        String time = Formatter.formatHour(event.getStartDate());
        mTime.setText(time);

        // Title
        mTitle.setText(Utils.StringUtil.capitalizeFirstLetter(event.getProgram().getTitle()));

        // Category tag
        List<Category> categoryList = event.getProgram().getCategoryList();
        // Only the first category is shown, lowercased and then capitalized, so a name of NEWS
        // appears as News.
        if (categoryList == null || categoryList.size() == 0) {
            mTag.setVisibility(View.GONE);
        } else {
            Category category = categoryList.get(0);
            mTag.setText(StringUtils.capitalize(category.getName().toLowerCase()));
            mTag.setVisibility(View.VISIBLE);
        }

        // Even positions are transparent and odd ones use white5; for a current event this is
        // replaced below by bg_current_event.
        if((position % 2)==0)
            mView.setBackgroundColor(ContextCompat.getColor(mProgressWrapper.getContext(), R.color.transparent));
        else
            mView.setBackgroundColor(ContextCompat.getColor(mProgressWrapper.getContext(), R.color.white5));

        // Progress bar
        if (isCurrentEvent) {

            // LiveTag
            if(Utils.DateTimeUtil.onAir(event.getStartDate(), event.getEndDate()) &&
                    !TextUtils.isEmpty(event.getProgram().getLiveUrl())){
                // The live tag needs both the on-air check against the start and end dates and a
                // non-empty live url.
                mLiveTag.setVisibility(View.VISIBLE);
            } else
                mLiveTag.setVisibility(View.GONE);

            // Progress Bar
            mView.setBackgroundResource(R.drawable.bg_current_event);
            mProgressWrapper.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(getCurrentProgress(event, nextEvent));

            mStart.setText(time);
            // With no next event the end label reads 00:00.
            if (nextEvent == null)
                mEnd.setText("00:00");
            else
                mEnd.setText(Formatter.formatHour(nextEvent.getStartDate()));

        } else {
            mLiveTag.setVisibility(View.GONE);
            mProgressWrapper.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the percent of time elapsed between this event's start and the next event's start,
     * or 0 when either is missing. Example: start 20:00, next 21:00 and now 20:15 give a total of
     * 3600 s, 900 s elapsed and 25. Both differences are cut to whole seconds as longs before
     * becoming floats. Before the start the result is negative, and after the next start it
     * exceeds 100.
     */
    private int getCurrentProgress (Event current,
                                    Event next){

        // Start and end date
        Date start = current.getStartDate();
        // With no next event, end falls back to nextDay(start), but the check below returns 0 in
        // that case before end is used.
        Date end = (next==null ? nextDay(start) : next.getStartDate());

        if (start==null || next==null)
            return 0;

        // Difference
        long startMillis = start.getTime();
        long nowMillis = GregorianCalendar.getInstance(TimeZone.getTimeZone("Europe/Rome")).getTimeInMillis();

        long endMillis = end.getTime();
        float total = (endMillis - startMillis) / 1000l;

        float elapsed = (nowMillis - startMillis) / 1000l;

        return (int) ((elapsed / total) * 100);
    }

    private Date nextDay(Date date) {

        // Returns the given date unchanged
        return date;
    }

}
