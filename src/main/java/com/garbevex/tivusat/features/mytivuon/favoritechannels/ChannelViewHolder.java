/*
 * A favorite-channel tile. A channel with an id shows its icon and, after a long press, a delete
 * button. A channel without an id shows a plus icon as an add tile. Taps on either kind go to the
 * adapter's Callback.onClick.
 */
package com.garbevex.tivusat.features.mytivuon.favoritechannels;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.remote.model.Channel;
import selvitec.lib.mvp.injection.module.GlideApp;
import selvitec.lib.mvp.util.ViewUtil;

class ChannelViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_channel_icon)
    AppCompatImageView mIcon;

    @BindView(R.id.item_channel_icon_plus)
    View mIconPlus;

    @BindView(R.id.item_channel_delete)
    AppCompatImageView mDelete;

    private View mView;
    private ChannelAdapter.Callback mCallback;
    private boolean isDeleteActive = false;

    ChannelViewHolder(View view, ChannelAdapter.Callback callback) {
        super(view);
        mView = view;
        mCallback = callback;
        ButterKnife.bind(this, view);
    }

    void bindTo(Channel channel) {

        // Holders are reused, so every bind starts from the collapsed state: delete hidden and no
        // padding.
        isDeleteActive = false;
        mDelete.setVisibility(View.GONE);
        mView.setPadding(0, 0, 0, 0);

        // Ten dp converted to pixels, used as padding around the tile while the delete button
        // shows.
        int pad = ViewUtil.dpToPx(10);

        if (channel.getId() != null) {
            mIconPlus.setVisibility(View.GONE);
            GlideApp.with(mIcon)
                    .load(channel.getIconMono())
                    .into(mIcon);

            mDelete.setOnClickListener(vw -> {
                isDeleteActive = false;
                if (mCallback != null)
                    mCallback.onDelete(channel);
            });

            // A long press reveals the delete button and returns true, which consumes the press so
            // no click follows.
            mView.setOnLongClickListener(v -> {
                isDeleteActive = true;
                mDelete.setVisibility(View.VISIBLE);
                mView.setPadding(pad, pad, pad, pad);
                return true;
            });
        } else {
            GlideApp.with(mIcon)
                    .clear(mIcon);
            mIconPlus.setVisibility(View.VISIBLE);
            // A recycled holder may still hold the long-press of a real channel.
            mView.setOnLongClickListener(null);
        }

        // Set for both kinds of tile, replacing any listener left from the previous channel.
        mView.setOnClickListener(v -> {
            if (mCallback != null)
                mCallback.onClick(channel);
        });
    }
}
