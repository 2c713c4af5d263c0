/*
 * Loads an event and adds it to a watchlist on behalf of an attached EventContract.View, composing
 * each DataManager call with SchedulerUtils.ioToMain(). getEvent caches the first response in
 * mData, and later calls show that cache instead of loading again. Every callback checks that the
 * view is still attached before touching it, and each subscription is handed to addDisposable.
 */
package com.garbevex.tivusat.features.event;

import com.garbevex.tivusat.features.basemvp.BasePresenter;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.remote.message.GetEventResponse;
import selvitec.lib.mvp.injection.scope.ConfigPersistent;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.rx.scheduler.SchedulerUtils;

import javax.inject.Inject;

@ConfigPersistent
class EventPresenter extends BasePresenter<EventContract.View> implements EventContract.Presenter {

    private selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<GetEventResponse> mData;

    /**
     * Repeats the last addToWatchlist call with the same eventId; it is passed to errorHandler on
     * failure.
     */
    private Runnable mAddReminder;

    @Inject
    EventPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void onAttach(EventContract.View view) {
        super.onAttach(view);
    }

    @Override
    public void getEvent(int eventId) {
        if (!isViewAttached())
            return;

        // Once a response is cached, any call shows it and returns, whatever eventId is passed.
        if (dataIsPresent())
            return;

        getView().showLoading();
        addDisposable(
                mDataManager
                        .getEvent(eventId)
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe(response -> {
                            // Stored before the attach check, so a response that arrives after the
                            // view detaches still fills the cache for the next getEvent.
                            mData = new selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<>(response);

                            if (!isViewAttached())
                                return;

                            Logger.d("getEventSuccess");

                            getView().hideLoading();
                            getView().showEvent(response);
                        }, throwable -> {
                            if (!isViewAttached())
                                return;

                            getView().hideLoading();
                            getView().onError(throwable);
                        })
        );
    }

    @Override
    public void addToWatchlist(int eventId) {
        // Set before the attach check, so the retry is kept even when no request is made.
        mAddReminder = () -> addToWatchlist(eventId);

        if (!isViewAttached())
            return;

        getView().showLoading();
        addDisposable(
                mDataManager
                        .addReminder(eventId)
                        .compose(SchedulerUtils.ioToMain())
                        .subscribe(response -> {

                            if (!isViewAttached())
                                return;

                            Logger.d("addToWatchlistSuccess");

                            getView().hideLoading();
                            getView().addToWatchlistSuccess();
                        }, throwable -> {
                            if (!isViewAttached())
                                return;

                            getView().hideLoading();
                            // onError is shown only when errorHandler returns false for this
                            // throwable.
                            if (!errorHandler(throwable, mAddReminder))
                                getView().onError(throwable);
                        })
        );
    }

    private boolean dataIsPresent() {
        // Calls getView without its own attach check, so callers must check first, as getEvent
        // does.
        if (mData != null && mData.getData() != null) {
            getView().showEvent(mData.getData());
            return true;
        }
        return false;
    }
}
