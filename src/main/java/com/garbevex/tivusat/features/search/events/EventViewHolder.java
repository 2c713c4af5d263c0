/*
 * Draws one event card in a horizontal list. It sizes the card from the screen width, shows the
 * title, start date, event image with a shadow mask and the channel logo on a tinted background,
 * and forwards taps to HorizontalEventsAdapter.Callback. Empty placeholder events, which tablets
 * use to fill a row, are not filled in and get no click.
 */
package com.garbevex.tivusat.features.search.events;

import android.graphics.Bitmap;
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

public class EventViewHolder extends RecyclerView.ViewHolder {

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
    /**
     * Swapped only on tablets: mEmpty shows for a placeholder event and mContainer for a real one.
     */
    @BindView(R.id.home_widget)
    View mContainer;
    @BindView(R.id.home_empty_widget)
    View mEmpty;
    private final boolean isTablet;

    private String mImageUrl;
    private final View mView;
    private HorizontalEventsAdapter.Callback mItemClickListener;

    EventViewHolder(View itemView, boolean isTablet, HorizontalEventsAdapter.Callback itemClickListener) {
        super(itemView);
        mView = itemView;
        this.isTablet = isTablet;
        this.mItemClickListener = itemClickListener;
        ButterKnife.bind(this, itemView);
    }

    void bindTo(Event event, String channelColor) {

        int padding = ViewUtil.dpToPx(10);
        int numColumns = isTablet ? 5 : 2;
        // Five columns on tablets and two on phones, each less the 10 dp padding; e.g. on a phone
        // with screenWidth 1080 and padding 30 px, 1080 / 2 - 30 = 510 wide and (int)(510 / 1.2) =
        // 425 high.
        int segmentWidth = (MainActivity.screenWidth / numColumns) - padding;

        int imageWidth = segmentWidth;
        int imageHeight = (int) (segmentWidth / 1.2f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        // The card gets new RelativeLayout params that replace the inflated ones, so every bind
        // resizes it before the empty check.
        mView.setLayoutParams(params);

        // On a phone the visibility views are left alone and the earlier text and images stay,
        // since the method returns before they are set.
        if (event.isEmpty()) {
            if (isTablet) {
                mEmpty.setVisibility(View.VISIBLE);
                mContainer.setVisibility(View.GONE);
            }
            // A recycled card drops the click of the event it showed before.
            mView.setOnClickListener(null);
            return;
        } else {
            if (isTablet) {
                mEmpty.setVisibility(View.GONE);
                mContainer.setVisibility(View.VISIBLE);
            }
        }

        mTitleView.setText(Utils.StringUtil.capitalizeFirstLetter(event.getProgram().getTitle()));

        // With no start date the date view keeps the text of an event bound earlier.
        if (event.getStartDate() != null) {
            mDateView.setText(Formatter.formatDateNoYearHour(event.getStartDate()));
        }

        // The same center crop with 3 dp rounded corners is applied to both the image and the
        // shadow mask, so the two line up.
        final MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(ViewUtil.dpToPx(3), 0));

        mImageUrl = Utils.getImageUrl(event, isTablet);

        GlideApp.with(mImageView.getContext())
                .load(mImageUrl)
                .apply(RequestOptions.bitmapTransform(transformation)
                        .placeholder(R.drawable.placeholder_evento))
                .into(mImageView);

        GlideApp.with(mShadow.getContext())
                .load(R.drawable.bg_event_mask)
                .apply(RequestOptions.bitmapTransform(transformation))
                .into(mShadow);

        GlideApp.with(mLogoView.getContext())
                .load(event.getChannel().getIconMono())
                .into(mLogoView);

        // Color.parseColor throws IllegalArgumentException if channelColor is not a color string
        // it can parse.
        mLogoBg.setColorFilter(Color.parseColor(channelColor));

        mView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onClick(event);
            }
        });

    }


}
