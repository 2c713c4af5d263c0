/*
 * Creates ChannelDetailPresenter objects from a DataManager provider. get() asks the provider for
 * a DataManager and builds a new presenter on each call. newChannelDetailPresenter builds one
 * directly from a DataManager the caller supplies.
 */
package com.garbevex.tivusat.features.channel.detail;

import dagger.internal.Factory;

import selvitec.lib.mvp.data.DataManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChannelDetailPresenter_Factory implements Factory<ChannelDetailPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public ChannelDetailPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public ChannelDetailPresenter get() {
    return new ChannelDetailPresenter(mDataManagerProvider.get());
  }

  public static Factory<ChannelDetailPresenter> create(
      Provider<DataManager> mDataManagerProvider) {
    return new ChannelDetailPresenter_Factory(mDataManagerProvider);
  }

  public static ChannelDetailPresenter newChannelDetailPresenter(DataManager dataManager) {
    return new ChannelDetailPresenter(dataManager);
  }
}
