/*
 * Builds SearchPresenter instances for injection: get() creates a new presenter with whatever
 * DataManager the provider supplies at that moment, and newSearchPresenter does the same from a
 * DataManager passed in directly. Any sharing of presenters comes from the component's scope, not
 * from this factory.
 */
package com.garbevex.tivusat.features.search;

import dagger.internal.Factory;

import selvitec.lib.mvp.data.DataManager;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public SearchPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public SearchPresenter get() {
    return new SearchPresenter(mDataManagerProvider.get());
  }

  public static Factory<SearchPresenter> create(Provider<DataManager> mDataManagerProvider) {
    return new SearchPresenter_Factory(mDataManagerProvider);
  }

  public static SearchPresenter newSearchPresenter(DataManager dataManager) {
    return new SearchPresenter(dataManager);
  }
}
