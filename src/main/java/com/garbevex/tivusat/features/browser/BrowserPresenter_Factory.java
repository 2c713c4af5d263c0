/*
 * Builds BrowserPresenter instances with a DataManager taken from the given provider. get asks the
 * provider again on every call. create wraps a provider in a new factory, and newBrowserPresenter
 * builds directly from a DataManager.
 */
package com.garbevex.tivusat.features.browser;

import dagger.internal.Factory;

import selvitec.lib.mvp.data.DataManager;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BrowserPresenter_Factory implements Factory<BrowserPresenter> {
    private final Provider<DataManager> mDataManagerProvider;

    public BrowserPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public BrowserPresenter get() {
        // Each call builds a new presenter with a DataManager fetched at that moment.
        return newBrowserPresenter(mDataManagerProvider.get());
    }

    public static Factory<BrowserPresenter> create(Provider<DataManager> mDataManagerProvider) {
        return new BrowserPresenter_Factory(mDataManagerProvider);
    }

    /**
     * Builds a presenter without needing a provider.
     */
    public static BrowserPresenter newBrowserPresenter(DataManager dataManager) {
        return new BrowserPresenter(dataManager);
    }
}
