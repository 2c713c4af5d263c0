/*
 * Pairs the channel list screen with its presenter: the presenter fetches or filters channels and
 * reports back through showChannels or showFilteredChannels on the view.
 */
package com.garbevex.tivusat.features.channel.list;

import com.garbevex.tivusat.features.basemvp.MvpView;

import selvitec.lib.mvp.data.remote.message.GetChannelListResponse;
import selvitec.lib.mvp.data.remote.model.Channel;

import java.util.List;

interface ChannelListContract {
    interface View extends MvpView {
        void showChannels(GetChannelListResponse response);

        void showFilteredChannels(List<Channel> list);
    }

    interface Presenter {
        public void getChannels();

        public void filterChannels(List<Channel> channelList, CharSequence text);
    }
}
