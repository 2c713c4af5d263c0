/*
 * Presenter for the browser screen, holding only the DataManager that BasePresenter's token
 * refresh uses.
 */
package com.garbevex.tivusat.features.browser;

import com.garbevex.tivusat.features.basemvp.BasePresenter;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.injection.scope.ConfigPersistent;

import javax.inject.Inject;

/**
 * Scoped to ConfigPersistent, so one presenter per ConfigPersistentComponent can survive activity
 * recreation while that component stays in BaseActivity's map.
 */
@ConfigPersistent
class BrowserPresenter extends BasePresenter<BrowserContract.View> implements BrowserContract.Presenter {

    @Inject
    BrowserPresenter(final DataManager dataManager) {
        // Fills the inherited mDataManager that refreshTokenAndRetry calls.
        mDataManager = dataManager;
    }

    @Override
    public void onAttach(BrowserContract.View mvpView) {
        // Adds nothing to the inherited attach.
        super.onAttach(mvpView);
    }
}
