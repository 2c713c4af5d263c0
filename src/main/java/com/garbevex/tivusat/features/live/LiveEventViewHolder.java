/*
 * Row holder for one broadcast event in a list of live events, bound by LiveEventsAdapter and
 * reporting clicks to an ItemClickListener. ButterKnife fills the annotated view fields in the
 * constructor, and bindTo then fills them: start hour, title, first category, channel logo,
 * rounded poster and a striped background. The adapter decides whether the event is current. A
 * current row hides the hour and shows a progress bar with start and end times, plus a live tag
 * when the event has a live URL. Other rows show only the hour.
 */
package com.garbevex.tivusat.features.live;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.common.Utils;

import selvitec.lib.mvp.data.remote.model.Category;
import selvitec.lib.mvp.data.remote.model.Event;
import selvitec.lib.mvp.features.common.FancyRecyclerView.ItemClickListener;
import selvitec.lib.mvp.injection.module.GlideApp;
import selvitec.lib.mvp.util.Formatter;
import selvitec.lib.mvp.util.ViewUtil;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.apache.commons.lang3.StringUtils;

class LiveEventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.item_event_image)
    AppCompatImageView mPoster;

    @BindView(R.id.item_event_logo)
    AppCompatImageView mChannelLogo;

    @BindView(R.id.item_event_time)
    AppCompatTextView mTime;

    @BindView(R.id.item_event_title)
    AppCompatTextView mTitle;

    @BindView(R.id.item_event_progress_wrapper)
    View mProgressWrapper;

    @BindView(R.id.item_event_progressbar)
    ProgressBar mProgressBar;

    @BindView(R.id.item_event_start)
    AppCompatTextView mStart;

    @BindView(R.id.item_event_end)
    AppCompatTextView mEnd;

    @BindView(R.id.item_event_live)
    View mLiveTag;

    @BindView(R.id.item_event_tag)
    AppCompatTextView mTag;

    /**
     * Chooses the poster size through Utils.getImageUrl.
     */
    private final boolean isTablet;

    View mView;

    private ItemClickListener mItemClickListener;

    /**
     * The click listener is set on the whole row, and ButterKnife.bind must run before bindTo so
     * the view fields are not null.
     */
    LiveEventViewHolder(View v, boolean isTablet, ItemClickListener itemClickListener) {
        super(v);
        mView = v;
        mItemClickListener = itemClickListener;
        this.isTablet = isTablet;
        v.setOnClickListener(this);
        ButterKnife.bind(this, v);
    }

    /**
     * position only picks the stripe color, and isCurrent switches between the hour-only layout
     * and the progress layout.
     */
    void bindTo(Event event, int position, boolean isCurrent) {
        String strHour = Formatter.formatHour(event.getStartDate());
        mTime.setText(strHour);
        mTitle.setText(Utils.StringUtil.capitalizeFirstLetter(event.getProgram().getTitle()));

        // Fill program category label
        List<Category> categories = event.getProgram().getCategoryList();
        // Only the first category is shown, lowercased and then capitalized, so "SPORT" becomes
        // "Sport"; with no categories the tag is hidden.
        if (categories != null && categories.size() > 0) {
            Category category = categories.get(0);
            mTag.setText(StringUtils.capitalize(category.getName().toLowerCase()));
            mTag.setVisibility(View.VISIBLE);
        } else {
            mTag.setVisibility(View.GONE);
        }

        // Stripes the list: even positions get a transparent background and odd positions get
        // white5, so row 0 is clear and row 1 is tinted.
        mView.setBackgroundColor(
                position % 2 == 0 ?
                        ContextCompat.getColor(mProgressWrapper.getContext(), R.color.transparent) :
                        ContextCompat.getColor(mProgressWrapper.getContext(), R.color.white5)
        );

        GlideApp
            .with(mChannelLogo.getContext())
            .load(event.getChannel().getIconMono())
            .into(mChannelLogo);

        // The poster view is bound as optional, so a layout without it leaves the field null and
        // the poster step is skipped.
        if (mPoster != null) {
            MultiTransformation<Bitmap> multiTransformation =
                    new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(ViewUtil.dpToPx(3), 0));

            String posterUrl = Utils.getImageUrl(event, isTablet);
            GlideApp.with(mPoster.getContext())
                    .load(posterUrl)
                    .apply(RequestOptions.bitmapTransform(multiTransformation)
                            .placeholder(R.drawable.placeholder_evento)).into(mPoster);
        }

        // Both branches set every view they touch, because recycled holders keep the visibility
        // left by their last bind.
        if (isCurrent) {
            mTime.setVisibility(View.GONE);
            if (Utils.DateTimeUtil.onAir(event.getStartDate(), event.getEndDate()) && !TextUtils.isEmpty(event.getProgram().getLiveUrl())) {
                mLiveTag.setVisibility(View.VISIBLE);
            } else {
                mLiveTag.setVisibility(View.GONE);
            }

            mProgressWrapper.setVisibility(View.VISIBLE);

            mProgressBar.setProgress(getCurrentProgress(event));
            mStart.setText(strHour);
            mEnd.setText(Formatter.formatHour(event.getEndDate()));
        } else {
            mTime.setVisibility(View.VISIBLE);
            mLiveTag.setVisibility(View.GONE);
            mProgressWrapper.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the share of the event already past as a whole percent, or 0 when either date is
     * missing. Example: start 20:00, end 22:00, now 21:30 gives duration 7200 s and elapsed 5400
     * s, so 5400 / 7200 * 100 = 75. The value is not clamped, so it is negative before the start
     * and above 100 after the end.
     */
    private int getCurrentProgress(Event event) {

        Date startDate = event.getStartDate();
        Date endDate = event.getEndDate();

        // First check the nullity of required dates
        if (startDate == null || endDate == null) {
            return 0;
        }

        long start = startDate.getTime();

        // getTimeInMillis is milliseconds since the epoch, so the time zone does not change this
        // value.
        long now = GregorianCalendar.getInstance(TimeZone.getTimeZone("Europe/Rome")).getTimeInMillis();

        long end = endDate.getTime();
        // Long division by 1000 drops the milliseconds before the value becomes a float.
        float duration = (end - start) / 1000;
        float elapsed = (now - start) / 1000;
        return (int) (elapsed / duration * 100);
    }

    private Date nextDay(Date date) {
        return date;
    }

    /**
     * getAdapterPosition is passed on as it is, so the listener receives the row's current
     * position in the adapter.
     */
    @Override
    public void onClick(View v) {
        mItemClickListener.onItemClick(v, getAdapterPosition());
    }
}
