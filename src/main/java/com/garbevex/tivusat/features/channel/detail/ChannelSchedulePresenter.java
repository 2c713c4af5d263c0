/*
 * Loads the event schedule for one channel and date, and keeps the last response so that a view
 * attaching again gets it without a new request. getChannelSchedule either replays that cached
 * result or shows the loading state and subscribes to the data manager's request on the io-to-main
 * scheduler. Results and errors reach the view only if it is still attached when they arrive.
 */
package com.garbevex.tivusat.features.channel.detail;

import com.garbevex.tivusat.features.basemvp.BasePresenter;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.remote.message.GetEventListResponse;
import selvitec.lib.mvp.injection.scope.ConfigPersistent;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.rx.scheduler.SchedulerUtils;

import javax.inject.Inject;

@ConfigPersistent
class ChannelSchedulePresenter extends BasePresenter<ChannelScheduleContract.View>
        implements ChannelScheduleContract.Presenter {

    /**
     * Last successful response; it is null until the first success and is written even when the
     * view has detached, so a later attach can still replay it.
     */
    private selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<GetEventListResponse> mData;

    @Inject
    ChannelSchedulePresenter(DataManager dataManager) {

        super();
        this.mDataManager = dataManager;
    }

    // Attach and detach
    @Override
    public void onAttach(ChannelScheduleContract.View mvpView) {
        super.onAttach(mvpView);
    }


    // Data
    @Override
    public void  getChannelSchedule(boolean isRefresh,
                                    int channelId,
                                    String date) {

        // Nothing is requested while no view is attached, so a call made before onAttach is
        // dropped.
        if (!isViewAttached())
            return;

        // If the schedule is already loaded, rebind it to the view. Otherwise
        // fetch it from the data manager.
        if (!isRefresh && dataIsPresent())
            return;

        // Reached on refresh or when nothing is cached; each call adds another subscription, so
        // overlapping calls can each deliver a result.
        getView().showLoading();

        addDisposable(mDataManager.getChannelSchedule(channelId, date)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(eventListResponse -> {

                            // Save data
                            mData = new selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<>(eventListResponse);

                            if (!isViewAttached())
                                return;

                            Logger.d("getChannelScheduleSuccess");

                            getView().hideLoading();
                            getView().showChannelSchedule(eventListResponse);
                        },

                        throwable -> {
                            if (!isViewAttached())
                                return;

                            getView().hideLoading();
                            getView().onError(throwable);
                        }));
    }


    // Private methods
    private boolean dataIsPresent() {
        // Besides answering whether data is cached, this pushes the cached response to the view,
        // which is what lets the early return in getChannelSchedule still show a schedule.
        if (mData != null && mData.getData() != null) {
            getView().showChannelSchedule(mData.getData());
            return true;
        }

        return false;
    }
}
