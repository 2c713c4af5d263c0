/*
 * Dagger factory for LoginPresenter: get builds a new presenter from the provider's DataManager on
 * every call, and newLoginPresenter builds one from a DataManager passed in directly.
 */
package com.garbevex.tivusat.features.login;

import dagger.internal.Factory;

import selvitec.lib.mvp.data.DataManager;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public LoginPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    // No caching here, so each get returns a separate instance.
    return new LoginPresenter(mDataManagerProvider.get());
  }

  public static Factory<LoginPresenter> create(Provider<DataManager> mDataManagerProvider) {
    return new LoginPresenter_Factory(mDataManagerProvider);
  }

  public static LoginPresenter newLoginPresenter(DataManager mDataManager) {
    return new LoginPresenter(mDataManager);
  }
}
