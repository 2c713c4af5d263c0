/*
 * Binds one WidgetData item into a home list card: sizes the card from the screen width, picks the
 * title by widget type, loads poster, mask and channel logo with Glide, and sets date, title, logo
 * tint and tap handling. The two-argument bindTo turns off resizing for good and binds with no
 * widget; the three-argument form does the work. ButterKnife fills the annotated view fields in
 * the constructor.
 */
package com.garbevex.tivusat.features.home;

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

import selvitec.lib.mvp.data.remote.model.Widget;
import selvitec.lib.mvp.data.remote.model.WidgetData;
import selvitec.lib.mvp.injection.module.GlideApp;
import selvitec.lib.mvp.util.Formatter;
import selvitec.lib.mvp.util.ViewUtil;

import java.util.Date;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.view_text_input_image)
    AppCompatImageView mPoster;

    @BindView(R.id.view_text_input_image_shadow)
    AppCompatImageView mShadow;

    @BindView(R.id.view_text_input_logo)
    AppCompatImageView mLogo;

    @BindView(R.id.view_text_input_logo_bg)
    AppCompatImageView mLogoBg;

    @BindView(R.id.view_text_input_only_tivusat)
    View mOnlyTivuSat;

    @BindView(R.id.view_text_input_date)
    AppCompatTextView mDate;

    @BindView(R.id.view_text_input_title)
    AppCompatTextView mTitle;

    @BindView(R.id.home_widget)
    View mContainer;

    @BindView(R.id.home_empty_widget)
    View mEmpty;

    View mView;

    /**
     * Chooses 5 columns instead of 2 and turns on the empty/content switch below.
     */
    private boolean isTablet;
    /**
     * Starts true; once the two-argument bindTo runs it stays false for this holder, so every
     * later bind keeps the current layout params.
     */
    private boolean setParam = true;
    private HomeCallback mCallback;

    public HomeViewHolder(View v, boolean isTablet, HomeCallback callback) {
        super(v);
        mView = v;
        mCallback = callback;
        this.isTablet = isTablet;
        ButterKnife.bind(this, v);
    }

    public void bindTo(WidgetData item, String hex) {
        setParam = false;
        bindTo(item, hex, null);
    }

    public void bindTo(WidgetData item, String hex, Widget widget) {
        // Width is one screen column minus the margin, and height is width / 1.2; on a phone with
        // screenWidth 1080 and a margin of 30 px, width = 540 - 30 = 510 and height = (int) (510 /
        // 1.2) = 425.
        int margin =  ViewUtil.dpToPx(10);
        int column = isTablet ? 5 : 2;
        int width =  (MainActivity.screenWidth / column) - margin;
        int height = (int) (width / 1.2f);

        if (setParam){
            mView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        }

        // Without a widget the type is "highlight"; the chosen type is also written back into the
        // item.
        String type = (widget != null) ? widget.getType() : "highlight";
        item.setType(type);

        // Only tablets switch between the empty and content views. On phones, an empty item leaves
        // both views as the previous bind set them. An empty item takes no tap.
        if (item.isEmpty()) {
            if (isTablet) {
                mEmpty.setVisibility(View.VISIBLE);
                mContainer.setVisibility(View.GONE);
            }
            mView.setOnClickListener(null);
        } else {
            if (isTablet) {
                mEmpty.setVisibility(View.GONE);
                mContainer.setVisibility(View.VISIBLE);
            }

            // Highlights use the item's own title, while other types use its program's title.
            String title = type.equals("highlight")
                    ? Utils.StringUtil.capitalizeFirstLetter(item.getTitle())
                    : Utils.StringUtil.capitalizeFirstLetter(item.getProgram().getTitle());

            // Poster and shadow mask share the same crop and 3 dp rounded corners so their edges
            // match.
            MultiTransformation multiTransformation = new MultiTransformation(
                    new CenterCrop(),
                    new RoundedCornersTransformation(ViewUtil.dpToPx(3), 0));
            String path = Utils.getImageUrl(item, false);
            GlideApp.with(mPoster.getContext())
                    .load(path)
                    .apply(RequestOptions
                            .bitmapTransform(multiTransformation)
                            .placeholder(R.drawable.placeholder_evento))
                    .into(mPoster);

            GlideApp.with(mPoster.getContext())
                    .load(R.drawable.bg_event_mask)
                    .apply(RequestOptions.bitmapTransform(multiTransformation))
                    .into(mShadow);

            GlideApp.with(mLogo.getContext())
                    .load(item.getChannel().getIconMono())
                    .into(mLogo);

            // Prefers the on-air start; if both dates are null the text keeps whatever a previous
            // bind set on this reused holder.
            Date date = item.getDateStartOnAir();
            if (date == null) date = item.getStartDate();
            if (date != null) mDate.setText(Formatter.formatDateNoYearHour(date));
            mTitle.setText(title);
            mOnlyTivuSat.setVisibility(item.isInOnlyTivusat() ? View.VISIBLE : View.GONE);
            // hex must be a color string Color.parseColor accepts, or it throws
            // IllegalArgumentException; with null the tint from an earlier bind stays.
            if (hex != null) mLogoBg.setColorFilter(Color.parseColor(hex));

            mView.setOnClickListener(v -> {
                if (mCallback != null) {
                    // The label is null when the item was bound without a widget.
                    mCallback.onClick((widget != null) ? widget.getLabel() : null, item);
                }
            });
        }
    }
}
