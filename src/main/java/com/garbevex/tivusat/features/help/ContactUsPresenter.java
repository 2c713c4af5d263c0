/*
 * Sends a contact request through the data manager on the io scheduler and reports the outcome to
 * the attached view on the main thread. Loading is shown before the call and hidden on both
 * outcomes. Success calls requestSuccess, and failure goes to the view's onError.
 */
package com.garbevex.tivusat.features.help;

import com.garbevex.tivusat.features.basemvp.BasePresenter;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.remote.message.PostContactRequest;
import selvitec.lib.mvp.injection.scope.ConfigPersistent;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.rx.scheduler.SchedulerUtils;

import javax.inject.Inject;

@ConfigPersistent
class ContactUsPresenter extends BasePresenter<ContactUsContract.View> implements ContactUsContract.Presenter {
    @Inject
    ContactUsPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void onAttach(ContactUsContract.View mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void requestContact(PostContactRequest request) {
        // With no view attached nothing is sent, since loading and the result could not be shown.
        if (!isViewAttached()) {
            return;
        }

        getView().showLoading();

        // The subscription is handed to the base presenter through addDisposable. Each callback
        // checks again whether a view is attached, because the view may detach while the call is
        // running.
        addDisposable(mDataManager.requestContact(request)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    Logger.d("requestContactSuccess");
                    getView().hideLoading();
                    getView().requestSuccess();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().hideLoading();
                    getView().onError(throwable);
                }));
    }
}
