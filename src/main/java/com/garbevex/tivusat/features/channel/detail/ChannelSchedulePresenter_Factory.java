/*
 * Dagger factory for the presenter: get builds a new ChannelSchedulePresenter from the data
 * manager provider on each call. create and newChannelSchedulePresenter are static entry points
 * for building the factory or an instance directly, and nothing here reuses an instance.
 */
package com.garbevex.tivusat.features.channel.detail;

import dagger.internal.Factory;

import selvitec.lib.mvp.data.DataManager;

import javax.inject.Provider;

public final class ChannelSchedulePresenter_Factory implements Factory<ChannelSchedulePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public ChannelSchedulePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public ChannelSchedulePresenter get() {
    return new ChannelSchedulePresenter(mDataManagerProvider.get());
  }

  public static Factory<ChannelSchedulePresenter> create(
      Provider<DataManager> mDataManagerProvider) {
    return new ChannelSchedulePresenter_Factory(mDataManagerProvider);
  }

  public static ChannelSchedulePresenter newChannelSchedulePresenter(DataManager dataManager) {
    return new ChannelSchedulePresenter(dataManager);
  }
}
