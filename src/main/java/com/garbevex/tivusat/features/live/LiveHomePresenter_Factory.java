/*
 * Builds LiveHomePresenter instances from a DataManager provider, either through get() or through
 * the static helpers.
 */
package com.garbevex.tivusat.features.live;

import dagger.internal.Factory;

import selvitec.lib.mvp.data.DataManager;

import javax.inject.Provider;

public final class LiveHomePresenter_Factory implements Factory<LiveHomePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public LiveHomePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public LiveHomePresenter get() {
    // Makes a new presenter on every call and fetches the DataManager from the provider each time;
    // any single-instance behaviour comes from the scope, not from here.
    return new LiveHomePresenter(mDataManagerProvider.get());
  }

  public static Factory<LiveHomePresenter> create(Provider<DataManager> mDataManagerProvider) {
    return new LiveHomePresenter_Factory(mDataManagerProvider);
  }

  /**
   * Proxies {@link LiveHomePresenter#LiveHomePresenter(DataManager)}.
   */
  public static LiveHomePresenter newLiveHomePresenter(DataManager dataManager) {
    return new LiveHomePresenter(dataManager);
  }
}
