/*
 * Binds one event card in the horizontal row. Each bind sizes the card from the screen width. It
 * then either shows the blank placeholder for an empty item, or fills in title, start date, image,
 * shadow and channel logo and wires the card's click, long press and delete button to the
 * adapter's callback with the bound event.
 */
package com.garbevex.tivusat.features.mytivuon.reminders;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.common.Utils;
import com.garbevex.tivusat.features.main.MainActivity;

import selvitec.lib.mvp.data.remote.model.Event;
import selvitec.lib.mvp.injection.module.GlideApp;
import selvitec.lib.mvp.util.Formatter;
import selvitec.lib.mvp.util.ViewUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

class EventViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.view_text_input_title)
    AppCompatTextView mTitleView;

    @BindView(R.id.view_text_input_date)
    AppCompatTextView mDateView;

    @BindView(R.id.view_text_input_logo)
    AppCompatImageView mLogoView;

    @BindView(R.id.view_text_input_logo_bg)
    AppCompatImageView mLogoBg;

    @BindView(R.id.view_text_input_image)
    AppCompatImageView mImageView;

    @BindView(R.id.view_text_input_image_shadow)
    AppCompatImageView mShadow;

    @BindView(R.id.item_event_delete)
    View mDelete;

    @BindView(R.id.home_widget)
    View mContainer;

    @BindView(R.id.home_empty_widget)
    View mEmpty;

    private final View mView;
    private final boolean isTablet;
    private HorizontalEventsAdapter.Callback mItemClickListener;
    /**
     * Set on long press and cleared on each bind.
     */
    private boolean isDeleteActive;

    EventViewHolder(View itemView,
                    boolean isTablet,
                    HorizontalEventsAdapter.Callback itemClickListener) {
        super(itemView);
        mView = itemView;
        this.isTablet = isTablet;
        mItemClickListener = itemClickListener;
        ButterKnife.bind(this, itemView);
    }

    void bindTo(Event event, String channelColor) {

        // Holders are reused, so the delete button and state left by a long press on an earlier
        // item are reset here.
        isDeleteActive = false;
        mDelete.setVisibility(View.GONE);
        int padding = ViewUtil.dpToPx(10);

        int margins = ViewUtil.dpToPx(10);
        // Five cards fit across on tablet and two on phone, each narrowed by 10 dp, with height
        // equal to width / 1.2. On a 1080 px phone where 10 dp is 30 px, width is 540 - 30 = 510
        // and height is 425.
        int spans = isTablet ? 5 : 2;
        int width = (MainActivity.screenWidth / spans) - margins;
        int height = (int) (width / 1.2f);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        mView.setLayoutParams(params);
        // Clears the padding a long press may have added on an earlier bind.
        mView.setPadding(0, 0, 0, 0);

        // An empty item shows the blank widget, and drops the listeners an earlier bind of a real
        // event left, so tapping it acts on nothing.
        if (event.isEmpty()) {
            mEmpty.setVisibility(View.VISIBLE);
            mContainer.setVisibility(View.GONE);
            mView.setOnClickListener(null);
            mView.setOnLongClickListener(null);
        } else {
            mEmpty.setVisibility(View.GONE);
            mContainer.setVisibility(View.VISIBLE);

            mTitleView.setText(Utils.StringUtil.capitalizeFirstLetter(event.getProgram().getTitle()));
            // Without a start date, the date text from an earlier bind is cleared.
            mDateView.setText(event.getStartDate() != null ? Formatter.formatDateNoYearHour(event.getStartDate()) : null);

            // The same center crop and 3 dp rounded corners go to both the image and its shadow
            // mask, so their edges line up.
            MultiTransformation multi = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(ViewUtil.dpToPx(3), 0));

            String imgUrl = Utils.getImageUrl(event,isTablet);

            GlideApp.with(mImageView.getContext())
                .load(imgUrl)
                .apply(RequestOptions.bitmapTransform(multi)
                        .placeholder(R.drawable.placeholder_evento))
                .into(mImageView);

            GlideApp.with(mShadow.getContext())
                .load(R.drawable.bg_event_mask)
                .apply(RequestOptions.bitmapTransform(multi))
                .into(mShadow);

            GlideApp.with(mLogoView.getContext())
                .load(event.getChannel().getIconMono())
                .into(mLogoView);

            // channelColor must be a string Color.parseColor accepts, or this throws
            // IllegalArgumentException.
            mLogoBg.setColorFilter(Color.parseColor(channelColor));

            // Each listener captures this bind's event, so a rebind replaces them with listeners
            // for the new item.
            mView.setOnClickListener(v -> {
                if (null != mItemClickListener) {
                    mItemClickListener.onClick(event);
                }
            });

            mDelete.setOnClickListener(v -> {
                if (null != mItemClickListener) {
                    mItemClickListener.onDelete(event);
                }
            });

            // A long press reveals the delete button and insets the card by 10 dp on every side.
            // Returning true consumes the press, so no click follows.
            mView.setOnLongClickListener(v -> {
                isDeleteActive = true;
                mDelete.setVisibility(View.VISIBLE);
                mView.setPadding(padding, padding, padding, padding);
                return true;
            });
        }
    }
}
