package com.garbevex.tivusat.features.tvschedule;

import com.garbevex.tivusat.features.basemvp.MvpView;

import selvitec.lib.mvp.data.remote.message.GetChannelListResponse;

/**
 * View displays the channel list; Presenter loads it for a given start and end date.
 */
interface TvScheduleContract {
    interface View extends MvpView {
        void showChannels(GetChannelListResponse data);
    }

    interface Presenter {
        void getChannels(String startDate, String endDate);
    }
}
