/*
 * Dagger factory for ProfilePresenter. get asks the DataManager provider for an instance and
 * builds a new presenter on every call, while newProfilePresenter builds one from a DataManager
 * passed in directly, bypassing the provider.
 */
package com.garbevex.tivusat.features.profile;

import dagger.internal.Factory;

import selvitec.lib.mvp.data.DataManager;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public ProfilePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Each call yields a new presenter and queries the provider again.
    return new ProfilePresenter(mDataManagerProvider.get());
  }

  public static Factory<ProfilePresenter> create(Provider<DataManager> mDataManagerProvider) {
    return new ProfilePresenter_Factory(mDataManagerProvider);
  }

  /** Proxies {@link ProfilePresenter#ProfilePresenter(DataManager)}. */
  public static ProfilePresenter newProfilePresenter(DataManager dataManager) {
    return new ProfilePresenter(dataManager);
  }
}
