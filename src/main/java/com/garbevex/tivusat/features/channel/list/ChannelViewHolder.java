/*
 * Shows one channel's icon and forwards taps to the adapter callback. It marks whether the cell
 * belongs to the recent section by comparing the section title with the recent-list string.
 */
package com.garbevex.tivusat.features.channel.list;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.remote.model.Channel;
import selvitec.lib.mvp.injection.module.GlideApp;

class ChannelViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_channel_icon)
    AppCompatImageView mIcon;

    private ChannelAdapter.Callback mCallback;

    View mView;

    ChannelViewHolder(View itemView, final ChannelAdapter.Callback callback) {
        super(itemView);
        mView = itemView;
        mCallback = callback;
        ButterKnife.bind(this, itemView);
    }

    void bindTo(final Channel channel, final String sectionTitle) {
        final String iconMono = channel.getIconMono();
        // Holders are recycled, so an empty icon URL cancels any load left from the previous
        // channel and blanks the image rather than showing a stale icon.
        if (TextUtils.isEmpty(iconMono)) {
            GlideApp.with(mIcon).clear(mIcon);
            mIcon.setImageDrawable(null);
        } else {
            GlideApp.with(mIcon).load(iconMono).into(mIcon);
        }

        String recentChannels = mIcon.getContext().getString(R.string.recent_channel_list);
        // The recent flag comes from comparing titles, so the full list's title must differ from
        // the recent one. sectionTitle must not be null.
        final boolean recentChannel = sectionTitle.equals(recentChannels);

        // The listener is replaced on each bind, so it always refers to the channel currently
        // shown.
        mView.setOnClickListener(v -> {
            if (mCallback != null) mCallback.onClick(channel, recentChannel);
        });
    }
}
