/*
 * Presenter for the main screen, with the same steps in each operation. It checks that a view is
 * attached and starts a DataManager call. ioToMain switches the call's threads, and the
 * subscription is registered through addDisposable. Each result and error handler re-checks
 * attachment, because the view can detach while a request is running. acceptPrivacy, registerToken
 * and updateSettings pass a retry Runnable to errorHandler and show the error only when
 * errorHandler returns false. check and getUnreadNotification show every error directly. Only
 * acceptPrivacy, check and registerToken toggle the loading indicator.
 */
package com.garbevex.tivusat.features.main;

import com.garbevex.tivusat.features.basemvp.BasePresenter;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.remote.message.GetSettingsResponse;
import selvitec.lib.mvp.data.remote.message.PostRegisterTokenRequest;
import selvitec.lib.mvp.injection.scope.ConfigPersistent;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.rx.scheduler.SchedulerUtils;

import javax.inject.Inject;

@ConfigPersistent
class MainPresenter
        extends BasePresenter<MainContract.View>
        implements MainContract.Presenter {

    /**
     * Retry action for the most recent registerToken request. It is overwritten on every call.
     */
    private Runnable mRegisterToken;

    @Inject
    MainPresenter(DataManager dataManager) {
        // mDataManager is the field inherited from BasePresenter. Every operation below reads it.
        mDataManager = dataManager;
    }

    @Override
    public void onAttach(MainContract.View mvpView) {
        // Adds nothing beyond the superclass's attach handling.
        super.onAttach(mvpView);
    }

    @Override
    public void acceptPrivacy() {
        if (!isViewAttached()) {
            return;
        }

        getView().showLoading();

        // showLoading above is always matched by hideLoading in the success or error branch. The
        // only exception is when the view has detached by then.
        addDisposable(mDataManager.acceptPrivacy()
                .compose(SchedulerUtils.ioToMain())
                .subscribe(response -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().hideLoading();
                            getView().success();
                        },
                        throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().hideLoading();

                            // Passes this method itself as the retry, so a retry repeats the whole
                            // request, including showLoading.
                            if (!errorHandler(throwable, this::acceptPrivacy)) {
                                getView().onError(throwable);
                            }
                        }));
    }

    @Override
    public void check() {
        if (!isViewAttached()) {
            return;
        }

        getView().showLoading();

        addDisposable(mDataManager.check()
                .compose(SchedulerUtils.ioToMain())
                .subscribe(checkResponse -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().hideLoading();
                            getView().init(checkResponse);
                        },
                        throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().hideLoading();
                            // Errors from check skip errorHandler and offer no retry.
                            getView().onError(throwable);
                        }));
    }

    @Override
    public void registerToken(PostRegisterTokenRequest request) {
        // Stored before the attachment check, so even a call made while detached replaces the
        // saved retry.
        mRegisterToken = () -> registerToken(request);

        if (!isViewAttached()) {
            return;
        }

        getView().showLoading();

        addDisposable(mDataManager.registerToken(request)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(response -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            Logger.d("registerTokenSuccess");
                            getView().hideLoading();
                            getView().registerTokenSuccess();
                        },
                        throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().hideLoading();
                            // Reads the field when the error arrives. If registerToken was called
                            // again meanwhile, the retry sends the newer request rather than the
                            // failed one.
                            if (!errorHandler(throwable, mRegisterToken)) {
                                getView().onError(throwable);
                            }
                        }));
    }

    @Override
    public void getUnreadNotification(String containerName) {
        if (!isViewAttached()) {
            return;
        }

        // No loading indicator is shown for this request.
        addDisposable(mDataManager.getUnreadNotification(containerName)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(response -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            Logger.d("getUnreadNotificationSuccess");
                            getView().showUnreadNotification(response);
                        },
                        throwable -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().onError(throwable);
                        }));
    }

    @Override
    public void updateSettings(GetSettingsResponse settings) {
        // A local retry that captures this call's settings, unlike registerToken's shared field.
        Runnable runnable = () -> updateSettings(settings);

        if (!isViewAttached()) {
            return;
        }

        addDisposable(mDataManager.updateSettings(settings)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(response -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            // The view receives the server's response, not the settings that were
                            // sent.
                            getView().saveSettings(response);
                        },
                        e -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            // The error is shown only if errorHandler did not handle it; the
                            // change stays pending, so the next pause sends it again.
                            if (!errorHandler(e, runnable)) getView().onError(e);
                        }));
    }
}
