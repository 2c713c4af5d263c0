/*
 * Builds the channel column of the TV schedule. setChannelList empties the container and then adds
 * one inflated row per channel, in list order. Each row shows the channel's mono icon, loaded with
 * Glide, and reports taps to an OnChannelSelected listener.
 */
package com.garbevex.tivusat.features.tvschedule;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.remote.model.Channel;
import selvitec.lib.mvp.injection.module.GlideApp;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.ViewUtil;

import java.util.List;
import java.util.Random;

class ChannelList {

    /**
     * channelList must not be null, because its size is read first. An empty list leaves the
     * container empty, and old rows are still removed.
     */
    static void setChannelList(ViewGroup viewGroup, List<Channel> channelList, final OnChannelSelected listener) {
        int size = channelList.size();

        if (viewGroup.getChildCount() > 0) {
            viewGroup.removeAllViews();
        }

        for (int i = 0; i < size; i++) {
            viewGroup.addView(createItemChannel(channelList.get(i), listener, viewGroup));
        }

    }

    /**
     * Crea la view per ogni singolo o canale attingendo
     * ad un layout di riferimento
     */
    static View createItemChannel(final Channel channel, final OnChannelSelected listener, final ViewGroup viewGroup) {

        // attachToRoot is false, so the parent only supplies layout params and setChannelList adds
        // the row itself.
        final View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.item_tvschedule_channel, viewGroup, false);

        Logger.log("dpToPx: " + ViewUtil.dipToPixels(view.getContext(), 70));

        // The listener is checked when the row is tapped, so with a null listener the rows ignore
        // taps.
        view.setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onChannelSelected(channel);
            }
        });

        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));


        GlideApp
                .with(view)
                .load(channel.getIconMono())
                .into( (ImageView)view.findViewById(R.id.item_tvschedule_channel_icon));

        return view;
    }

    /**
     * TvScheduleActivity implements this to open a channel's detail screen.
     */
    public interface OnChannelSelected {

        void onChannelSelected(Channel channel);

    }
}
