/*
 * Pairs a view that receives a whole channel list response through showChannels with a presenter
 * that only loads that list.
 */
package com.garbevex.tivusat.features.channel.detail;

import com.garbevex.tivusat.features.basemvp.MvpView;

import selvitec.lib.mvp.data.remote.message.GetChannelListResponse;

interface ChannelDetailContract {
    interface View extends MvpView {
        void showChannels(GetChannelListResponse response);
    }

    interface Presenter {
        void getChannels();
    }
}
