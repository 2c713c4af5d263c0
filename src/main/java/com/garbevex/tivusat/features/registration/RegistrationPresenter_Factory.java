/*
 * Builds RegistrationPresenter instances for Dagger from a DataManager provider. get asks the
 * provider for a DataManager on each call and passes it to the presenter's constructor. The static
 * helpers create this factory or build a presenter directly.
 */
package com.garbevex.tivusat.features.registration;

import dagger.internal.Factory;

import selvitec.lib.mvp.data.DataManager;

import javax.inject.Provider;

public final class RegistrationPresenter_Factory implements Factory<RegistrationPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public RegistrationPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public RegistrationPresenter get() {
    // Builds a new presenter on every call; any reuse comes from the component's scope, not from
    // this factory.
    return new RegistrationPresenter(mDataManagerProvider.get());
  }

  public static Factory<RegistrationPresenter> create(Provider<DataManager> mDataManagerProvider) {
    return new RegistrationPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Builds a presenter from a DataManager directly, without going through a provider.
   */
  public static RegistrationPresenter newRegistrationPresenter(DataManager dataManager) {
    return new RegistrationPresenter(dataManager);
  }
}
