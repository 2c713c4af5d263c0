/*
 * Loads the channel list for the schedule screen through the data manager, running the request off
 * the main thread and delivering the result on it, and keeps the first successful response for
 * reuse. A view must be attached before getChannels is called. The caller then gets either the
 * cached list at once, or a loading indicator followed by the list or an error.
 */
package com.garbevex.tivusat.features.tvschedule;

import com.garbevex.tivusat.features.basemvp.BasePresenter;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.remote.message.GetChannelListResponse;
import selvitec.lib.mvp.injection.scope.ConfigPersistent;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.rx.scheduler.SchedulerUtils;

import javax.inject.Inject;

@ConfigPersistent
class TvSchedulePresenter extends BasePresenter<TvScheduleContract.View> implements TvScheduleContract.Presenter {

    /**
     * Holds the first successful response. Once set, getChannels shows it again for any start and
     * end date without fetching.
     */
    private selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<GetChannelListResponse> mData;

    @Inject TvSchedulePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void onAttach(TvScheduleContract.View view) {
        super.onAttach(view);
    }

    @Override
    public void getChannels(String startDate, String endDate) {
        // With no attached view the call does nothing, not even start a fetch.
        if (!isViewAttached())
            return;

        if (dataIsPresent())
            return;

        getView().showLoading();
        addDisposable(mDataManager.getChannels(startDate, endDate)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(response -> {
                    // Stored before the attachment check, so a response that arrives after the
                    // view detached is still shown on the next getChannels call.
                    mData = new selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<>(response);

                    if (!isViewAttached())
                        return;
                    Logger.d("getChannelsSuccess");
                    getView().hideLoading();
                    getView().showChannels(response);
                }, e -> {
                    if (!isViewAttached())
                        return;
                    getView().hideLoading();
                    getView().onError(e);
                }));
    }

    /**
     * Shows the cached list as a side effect and returns true so getChannels stops there; the
     * requested dates are never compared with those of the cached response.
     */
    private boolean dataIsPresent() {
        if (mData != null && mData.getData() != null) {
            getView().showChannels(mData.getData());
            return true;
        }
        return false;
    }
}
