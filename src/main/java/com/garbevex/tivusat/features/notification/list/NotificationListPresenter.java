/*
 * Runs the notification screen's server calls through the data manager, each composed with
 * SchedulerUtils.ioToMain, and reports results to the attached view. Each request shows loading
 * when it starts. When it returns, it stops if the view has gone; otherwise it hides loading
 * before acting on the result. The first successful list is cached in mData and replayed instead
 * of fetched again. List loading and token registration hand a retry Runnable to the base
 * errorHandler, while the subscription calls send every failure straight to the view.
 */
package com.garbevex.tivusat.features.notification.list;

import com.garbevex.tivusat.features.basemvp.BasePresenter;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.remote.message.GetNotificationListResponse;
import selvitec.lib.mvp.data.remote.message.PostRegisterTokenRequest;
import selvitec.lib.mvp.injection.scope.ConfigPersistent;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.rx.scheduler.SchedulerUtils;

import javax.inject.Inject;

@ConfigPersistent class NotificationListPresenter extends
        BasePresenter<NotificationListContract.View>
        implements NotificationListContract.Presenter {

    /**
     * Holds the first successful list response for the life of this presenter; once set,
     * getNotificationList replays it and never fetches again.
     */
    private selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<GetNotificationListResponse> mData;
    /**
     * Retry action for the latest list request, handed to errorHandler along with failures of that
     * request.
     */
    private Runnable mGetNotifications;

    @Inject
    NotificationListPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void onAttach(NotificationListContract.View mvpView) {
        super.onAttach(mvpView);
    }

    @Override public void getNotificationList(String token) {
        // Stored before the attach check, so the retry action always names the most recent token
        // even when no request is sent.
        mGetNotifications = () -> getNotificationList(token);
        if (!isViewAttached()) return;

        // When a list is cached, dataIsPresent shows it and the call ends without loading or a
        // network request.
        if(dataIsPresent()) return;

        getView().showLoading();
        addDisposable(mDataManager.getAllNotification(token)
                                  .compose(SchedulerUtils.ioToMain())
                                  .subscribe(data -> {
                                          // Cached before the attach check, so a response arriving
                                          // after detach is still kept and shown by the next call.
                                          mData = new selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<>(data);

                                          if (!isViewAttached()) return;
                                          Logger.d("getNotificationsSuccess");

                                          getView().hideLoading();
                                          getView().showNotifications(data);

                                  }, throwable -> {
                                      if (!isViewAttached()) return;
                                      getView().hideLoading();

                                      // Failures that the base errorHandler does not take are
                                      // passed to the view's onError.
                                      if (!errorHandler(throwable, mGetNotifications))
                                          getView().onError(throwable);
                                  }));
    }

    /**
     * No retry action here: every failure goes straight to the view, and success reports the
     * enabled state through enableBox(true).
     */
    @Override public void subscribeToPush(String token) {
        if (!isViewAttached()) return;

        getView().showLoading();
        addDisposable(mDataManager.subscribeToPush(token)
                                  .compose(SchedulerUtils.ioToMain())
                                  .subscribe(data -> {

                                      if (!isViewAttached()) return;
                                      Logger.d("getNotificationSuccess");

                                      getView().hideLoading();
                                      getView().enableBox(true);

                                  }, throwable -> {
                                      if (!isViewAttached()) return;
                                      getView().hideLoading();

                                      getView().onError(throwable);
                                  }));
    }

    /**
     * Mirrors subscribeToPush and reports enableBox(false) on success.
     */
    @Override public void unsubscribeToPush(String token) {
        if (!isViewAttached()) return;

        getView().showLoading();
        addDisposable(mDataManager.unsubscribeToPush(token)
                                  .compose(SchedulerUtils.ioToMain())
                                  .subscribe(data -> {

                                      if (!isViewAttached()) return;
                                      Logger.d("getNotificationSuccess");

                                      getView().hideLoading();
                                      getView().enableBox(false);
                                  }, throwable -> {
                                      if (!isViewAttached()) return;
                                      getView().hideLoading();

                                      getView().onError(throwable);
                                  }));
    }

    @Override public void registerToken(PostRegisterTokenRequest request)
    {
        // Retry action that repeats the registration with the same request.
        Runnable registerToken = () -> registerToken(request);
        if (!isViewAttached()) return;

        getView().showLoading();
        addDisposable(mDataManager.registerToken(request)
                                  .compose(SchedulerUtils.ioToMain())
                                  .subscribe(data -> {

                                      if (!isViewAttached()) return;
                                      Logger.d("registerTokenSuccess");

                                      getView().hideLoading();
                                      getView().registerTokenSuccess();
                                  }, throwable -> {
                                      if (!isViewAttached()) return;
                                      getView().hideLoading();

                                      // Any unhandled failure is shown as an error. Reporting it as
                                      // status 400 would make the view's onError register again.
                                      if (!errorHandler(throwable, registerToken)) getView().onError(throwable);
                                  }));
    }

    /**
     * A failure only hides loading; no error reaches the view.
     */
    @Override public void getNotification(int notifyId)
    {
        if (!isViewAttached()) return;

        getView().showLoading();
        addDisposable(mDataManager.getNotification(notifyId)
                                  .compose(SchedulerUtils.ioToMain())
                                  .subscribe(data -> {

                                      if (!isViewAttached()) return;
                                      Logger.d("getNotificationSuccess");

                                      getView().hideLoading();
                                      getView().showNotification(data);

                                  }, throwable -> {
                                      if (!isViewAttached()) return;
                                      getView().hideLoading();
                                  }));
    }

    /**
     * Has a side effect: when a list is cached it is sent to the view at once, which needs an
     * attached view, so getNotificationList checks attachment first.
     */
    private boolean dataIsPresent() {
        if(mData != null && mData.getData() != null) {
            getView().showNotifications(mData.getData());
            return true;
        }

        return false;
    }
}
