package com.garbevex.tivusat.features.channel.detail;

import com.garbevex.tivusat.features.basemvp.MvpView;

import selvitec.lib.mvp.data.remote.message.GetEventListResponse;

/**
 * The schedule is requested by channel id and a date string, with a flag for fetching it again
 * instead of reusing a loaded one. Results arrive through showChannelSchedule.
 */
interface ChannelScheduleContract {
    interface View extends MvpView {
        void showChannelSchedule(GetEventListResponse response);
    }

    interface Presenter {
        void getChannelSchedule(boolean isRefresh, int channelId, String date);
    }
}
