/*
 * Dagger factory for TvSchedulePresenter: get pulls a DataManager from the provider and returns a
 * new presenter on every call, so any reuse comes from the component's scope.
 * newTvSchedulePresenter builds one from a DataManager already in hand.
 */
package com.garbevex.tivusat.features.tvschedule;

import dagger.internal.Factory;

import selvitec.lib.mvp.data.DataManager;

import javax.inject.Provider;

public final class TvSchedulePresenter_Factory implements Factory<TvSchedulePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public TvSchedulePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public TvSchedulePresenter get() {
    return new TvSchedulePresenter(mDataManagerProvider.get());
  }

  public static Factory<TvSchedulePresenter> create(Provider<DataManager> mDataManagerProvider) {
    return new TvSchedulePresenter_Factory(mDataManagerProvider);
  }

  public static TvSchedulePresenter newTvSchedulePresenter(DataManager dataManager) {
    return new TvSchedulePresenter(dataManager);
  }
}
