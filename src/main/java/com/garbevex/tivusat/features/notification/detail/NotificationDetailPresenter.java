/*
 * Fetches one notification by id for the attached view, running the request on an I/O thread and
 * delivering the result on the main thread. A successful response is stored in mData before the
 * attachment check, so it is kept even when no view is attached at that moment. It is then passed
 * to the view's showNotification. A failure only hides the loading indicator, and the error itself
 * is not passed to the view.
 */
package com.garbevex.tivusat.features.notification.detail;

import com.garbevex.tivusat.features.basemvp.BasePresenter;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.remote.message.GetNotificationResponse;
import selvitec.lib.mvp.injection.scope.ConfigPersistent;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.rx.scheduler.SchedulerUtils;

import javax.inject.Inject;

/**
 * Shared by the activity and the fragment through NotificationDetailContract.View.
 */
@ConfigPersistent
class NotificationDetailPresenter extends BasePresenter<NotificationDetailContract.View>
        implements NotificationDetailContract.Presenter {
    /**
     * Holds the last successful response in a wrapper, and stays null until the first success.
     */
    private selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<GetNotificationResponse> mData;

    @Inject
    NotificationDetailPresenter (DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void onAttach(NotificationDetailContract.View view) {
        super.onAttach(view);
    }


    @Override
    public void getNotification(int id) {

        // With no view attached, no loading is shown and no request is started.
        if (!isViewAttached()) {
            return;
        }

        getView().showLoading();

        addDisposable(
            mDataManager.getNotification(id)
                    .compose(SchedulerUtils.ioToMain())
                    .subscribe(
                        response -> {
                            // The response is stored first, so a view that has detached does not
                            // cause it to be lost.
                            mData = new selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<>(response);

                            if (!isViewAttached()) {
                                return;
                            }
                            Logger.d("getNotificationSuccess");
                            getView().hideLoading();
                            getView().showNotification(response);
                        },
                        error -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            // On failure the loading indicator is hidden and nothing else is
                            // shown.
                            getView().hideLoading();
                        }
                    )
        );
    }

    private boolean dataIsPresent () {
        if (mData != null && mData.getData() != null) {
            getView().showNotification(mData.getData());
            return true;
        }
        return false;
    }
}
