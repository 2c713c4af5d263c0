/*
 * Loads the current and prime-time event lists for a date from DataManager and passes them to the
 * attached view, showing loading before each request and hiding it on success or error. Each
 * result is stored in its DataResult field before the attachment check, so a response that arrives
 * after detach is kept but not shown. getEventsNow hands its boolean back to the view unchanged,
 * and the fragment uses it to decide whether to chain the prime-time request.
 */
package com.garbevex.tivusat.features.live;

import com.garbevex.tivusat.features.basemvp.BasePresenter;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.remote.message.GetEventListResponse;
import selvitec.lib.mvp.injection.scope.ConfigPersistent;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.rx.scheduler.SchedulerUtils;

import javax.inject.Inject;

@ConfigPersistent
class LiveHomePresenter extends BasePresenter<LiveHomeContract.View> implements LiveHomeContract.Presenter {

    private selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<GetEventListResponse> mDataNow;
    private selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<GetEventListResponse> mDataPrimetime;

    @Inject
    LiveHomePresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void onAttach(LiveHomeContract.View view) {
        super.onAttach(view);
    }

    @Override
    public void getEventsNow(String date, boolean isPrimeTime) {
        // Without an attached view nothing is requested, so a call made before onAttach or after
        // onDetach is dropped silently.
        if(!isViewAttached())
            return;

        getView().showLoading();

        // The subscription goes to addDisposable so the base presenter holds it, and the lambda
        // captures isPrimeTime for the callback.
        addDisposable(mDataManager.getEventsNow(date)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(response -> {
                mDataNow = new selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<>(response);
                if(!isViewAttached())
                    return;

                Logger.d("getNowSuccess");
                getView().hideLoading();
                getView().showEventsNow(response, isPrimeTime);
            }, throwable -> {
                // Errors reach the view through onError. No retry is made, and the stored result
                // keeps its previous value.
                if (!isViewAttached())
                    return;
                getView().hideLoading();
                getView().onError(throwable);
            }));
    }

    @Override
    public void getEventsPrimeTime(String date) {
        if(!isViewAttached())
            return;
        getView().showLoading();
        addDisposable(mDataManager.getEventsPrimetime(date)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(response -> {
                    mDataPrimetime = new selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<>(response);

                    if(!isViewAttached())
                        return;

                    Logger.d("getNowSuccess");
                    getView().hideLoading();
                    getView().showEventsPrimetime(response);
                }, throwable -> {
                    if (!isViewAttached())
                        return;
                    getView().hideLoading();
                    getView().onError(throwable);
                }));
    }


    /**
     * True only when a result exists and holds data.
     */
    private boolean dataIsPresent(selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<GetEventListResponse> data){
        return (data != null && data.getData() != null);
    }

}
