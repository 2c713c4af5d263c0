/*
 * Dagger factory that builds a MainPresenter from a DataManager provider. get reads the provider
 * and constructs a presenter on each call. newMainPresenter does the same from a DataManager
 * passed in directly.
 */
package com.garbevex.tivusat.features.main;

import dagger.internal.Factory;

import selvitec.lib.mvp.data.DataManager;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public MainPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MainPresenter get() {
    // Constructs a new presenter on every call. Any reuse across calls depends on how this factory
    // is wired.
    return new MainPresenter(mDataManagerProvider.get());
  }

  public static Factory<MainPresenter> create(Provider<DataManager> mDataManagerProvider) {
    return new MainPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Builds a presenter without going through a provider.
   */
  public static MainPresenter newMainPresenter(DataManager dataManager) {
    return new MainPresenter(dataManager);
  }
}
