/*
 * Builds PreferencesPresenter instances for dependency injection, each from a DataManager taken
 * from the stored provider.
 */
package com.garbevex.tivusat.features.mytivuon.preferences;

import dagger.internal.Factory;

import selvitec.lib.mvp.data.DataManager;

import javax.inject.Provider;

public final class PreferencesPresenter_Factory implements Factory<PreferencesPresenter>  {
  private final Provider<DataManager> mDataManagerProvider;

  public PreferencesPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public PreferencesPresenter get() {
    // Each get call asks the provider for a DataManager and constructs a new presenter.
    return new PreferencesPresenter(mDataManagerProvider.get());
  }

  public static Factory<PreferencesPresenter> create(Provider<DataManager> mDataManagerProvider) {
    return new PreferencesPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Static form for callers that already hold a DataManager.
   */
  public static PreferencesPresenter newPreferencesPresenter(DataManager dataManager) {
    return new PreferencesPresenter(dataManager);
  }
}
