/*
 * Row holder for a channel icon in a selectable list. bindTo loads the mono icon with Glide, dims
 * it when the row is unchecked and shows the selection marker only for the checked row. A tap is
 * reported first to the click listener, then to the checked listener, with the same adapter
 * position.
 */
package com.garbevex.tivusat.features.channel.detail;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.remote.model.Channel;
import selvitec.lib.mvp.features.common.FancyRecyclerView.ItemClickListener;
import selvitec.lib.mvp.injection.module.GlideApp;

class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.item_channel_detail_icon)
    AppCompatImageView mIcon;
    @BindView(R.id.item_channel_detail_selected)
    View mSelected;

    private ItemClickListener mItemClickListener;
    private ChannelViewHolder.ItemCheckedListener mItemCheckedListener;

    /**
     * Both listeners must be non-null, since onClick calls them without checks.
     */
    ChannelViewHolder(View v,
                      ItemClickListener itemClickListener,
                      ChannelViewHolder.ItemCheckedListener itemCheckedListener) {
        super(v);

        mItemClickListener = itemClickListener;
        mItemCheckedListener = itemCheckedListener;

        v.setOnClickListener(this);
        // Bind views
        ButterKnife.bind(this, v);
    }

    @Override
    public void onClick(View view){

        // The adapter position is read for each listener and forwarded as is, including
        // RecyclerView's NO_POSITION if the row is no longer bound.
        mItemClickListener.onItemClick(view, getAdapterPosition());
        mItemCheckedListener.onItemCheckedChanged(view, getAdapterPosition());
    }

    void bindTo(Channel ch,
                boolean isChecked) {

        // Load icon
        String url = ch.getIconMono();
        // A null or empty url cancels any Glide load still aimed at this recycled view and clears
        // the image, so a previous channel's icon is not left showing.
        if (TextUtils.isEmpty(url)) {
            GlideApp.with(mIcon).clear(mIcon);
            mIcon.setImageDrawable(null);
        } else {
            GlideApp.with(mIcon).load(url).into(mIcon);
        }

        // Update checked status
        setItemChecked(isChecked);

        // Update checked
        mSelected.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Checked rows draw the icon fully opaque at 255; unchecked rows use 76 of 255, about 30
     * percent.
     */
    private void setItemChecked(boolean isChecked) {

        if (isChecked)
            mIcon.setImageAlpha(255);
        else
            // Alpha 30%
            mIcon.setImageAlpha(76);
    }

    public interface ItemCheckedListener {
        void onItemCheckedChanged(View view, int position);
    }
}
