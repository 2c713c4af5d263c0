/*
 * Dagger factory for HomePresenter: get() builds a new presenter each time from whatever
 * DataManager the held Provider returns at that moment, and the static helpers build one without
 * keeping a factory instance.
 */
package com.garbevex.tivusat.features.home;

import dagger.internal.Factory;

import selvitec.lib.mvp.data.DataManager;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public HomePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public HomePresenter get() {
    return new HomePresenter(mDataManagerProvider.get());
  }

  /**
   * Only wraps the provider; no DataManager is resolved until get() runs.
   */
  public static Factory<HomePresenter> create(Provider<DataManager> mDataManagerProvider) {
    return new HomePresenter_Factory(mDataManagerProvider);
  }

  /** Proxies {@link HomePresenter#HomePresenter(DataManager)}. */
  public static HomePresenter newHomePresenter(DataManager dataManager) {
    return new HomePresenter(dataManager);
  }
}
