/*
 * Loads and saves settings through the DataManager, running each request on an IO scheduler and
 * delivering the result on the main thread. Each subscription is registered with addDisposable.
 * Every callback first checks that a view is still attached, so a result arriving after detach is
 * dropped. Loading shows and hides a progress indicator; updating does not.
 */
package com.garbevex.tivusat.features.mytivuon.preferences;

import com.garbevex.tivusat.features.basemvp.BasePresenter;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.remote.message.GetSettingsResponse;
import selvitec.lib.mvp.injection.scope.ConfigPersistent;
import selvitec.lib.mvp.util.rx.scheduler.SchedulerUtils;

import javax.inject.Inject;

@ConfigPersistent
class PreferencesPresenter extends BasePresenter<PreferencesContract.View> implements PreferencesContract.Presenter {

    @Inject
    PreferencesPresenter(DataManager dataManager) {
        super();
        // The DataManager is stored in the base presenter's field, which both requests use.
        mDataManager = dataManager;
    }

    @Override
    public void onAttach(PreferencesContract.View mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void getSettings() {
        // With no view attached, no request is made at all.
        if (!isViewAttached()) return;
        getView().showLoading();
        addDisposable(mDataManager.getSettings()
                .compose(SchedulerUtils.ioToMain())
                .subscribe(
                        response -> {
                            if (!isViewAttached()) return;
                            getView().hideLoading();
                            getView().showSettings(response);
                        },
                        e -> {
                            if (!isViewAttached()) return;
                            getView().hideLoading();
                            // The error is shown only if errorHandler does not handle it; the
                            // retry passed in reissues the whole load.
                            if (!errorHandler(e, this::getSettings)) getView().onError(e);
                        })
        );
    }

    @Override
    public void updateSettings(GetSettingsResponse data) {
        // The retry captures data, so a retried update resends this same payload.
        Runnable retry = () -> updateSettings(data);
        if (!isViewAttached()) return;
        addDisposable(mDataManager.updateSettings(data)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(
                        response -> {
                            if (!isViewAttached()) return;
                            getView().updateSuccess();
                        },
                        e -> {
                            if (!isViewAttached()) return;
                            // The error is shown only if errorHandler did not handle it; the retry
                            // resends this payload.
                            if (!errorHandler(e, retry)) getView().onError(e);
                        })
        );
    }
}
