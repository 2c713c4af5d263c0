/*
 * Runs the registration screen's remote requests through DataManager and reports the results to
 * the attached view. Each public method follows one pattern. It returns at once if no view is
 * attached, shows loading, then subscribes to the DataManager stream. It registers that
 * subscription with addDisposable. On success or failure it checks again that the view is still
 * attached, hides loading, and then calls the matching view callback or onError. registerToken
 * alone passes failures to errorHandler with a retry action.
 */
package com.garbevex.tivusat.features.registration;

import com.garbevex.tivusat.features.basemvp.BasePresenter;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.remote.message.PostRegisterTokenRequest;
import selvitec.lib.mvp.data.remote.message.PostRegistrationRequest;
import selvitec.lib.mvp.data.remote.message.PutUserRequest;
import selvitec.lib.mvp.injection.scope.ConfigPersistent;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.rx.scheduler.SchedulerUtils;

import javax.inject.Inject;

@ConfigPersistent
class RegistrationPresenter extends BasePresenter<RegistrationContract.View> implements RegistrationContract.Presenter {

    @Inject
    RegistrationPresenter(DataManager dataManager) {
        // Stores the data manager in the inherited field that every request below reads.
        mDataManager = dataManager;
    }

    /**
     * Adds nothing to the base behaviour; the view must be attached before any request method does
     * work.
     */
    @Override
    public void onAttach(RegistrationContract.View view) {
        super.onAttach(view);
    }

    @Override
    public void doRegistration(PostRegistrationRequest request) {
        if (!isViewAttached()) {
            return;
        }

        // Every path after this point ends in hideLoading, on success or on error, so the loading
        // indicator is never left showing once the stream finishes.
        getView().showLoading();

        // The subscription is passed to addDisposable so that the base presenter can dispose it,
        // for example when the view goes away.
        addDisposable(mDataManager.doRegistration(request)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(response -> {
                    // The view can detach while the request is running, so attachment is checked
                    // again before getView() is used.
                    if (!isViewAttached()) {
                        return;
                    }

                    Logger.d("registrationSucces: "+response.toString());
                    getView().hideLoading();
                    getView().registrationSuccess();
                }, e -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    getView().hideLoading();
                    getView().onError(e);
                }));
    }

    @Override
    public void doSocialRegistration(PutUserRequest request) {
        if (!isViewAttached()) {
            return;
        }

        getView().showLoading();

        addDisposable(mDataManager.createUser(request)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().hideLoading();
                    getView().registrationSocialSuccess(response);
                }, e -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    getView().hideLoading();
                    getView().onError(e);
                }));
    }

    @Override
    public void getComuni(String query) {
        if (!isViewAttached()) {
            return;
        }

        getView().showLoading();

        addDisposable(mDataManager.getComuni(query)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    Logger.d("getComuniSuccess: "+response.toString());
                    getView().hideLoading();
                    getView().showComuni(response);
                }, e -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    getView().hideLoading();
                    getView().onError(e);
                }));
    }

    @Override
    public void registerToken(PostRegisterTokenRequest request) {
        // Captures the same request so that errorHandler can run the whole call again, loading
        // indicator included.
        final Runnable runnable = () -> registerToken(request);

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
                }, e -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    getView().hideLoading();
                    // errorHandler returns true when it has dealt with the error, possibly by
                    // running the retry; only when it returns false does the view get onError.
                    if (!errorHandler(e, runnable)) {
                        getView().onError(e);
                    }
                }));
    }
}
