/*
 * Builds ChannelListPresenter instances for injection, taking a DataManager from the provider on
 * each get; the static helpers build one directly from a given DataManager.
 */
package com.garbevex.tivusat.features.channel.list;

import dagger.internal.Factory;

import selvitec.lib.mvp.data.DataManager;

import javax.inject.Provider;

public final class ChannelListPresenter_Factory implements Factory<ChannelListPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public ChannelListPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public ChannelListPresenter get() {
    // Each call creates a new presenter, so any reuse of one instance must come from the scope
    // that wraps this factory.
    return new ChannelListPresenter(mDataManagerProvider.get());
  }

  public static Factory<ChannelListPresenter> create(Provider<DataManager> mDataManagerProvider) {
    return new ChannelListPresenter_Factory(mDataManagerProvider);
  }

  /** Proxies {@link ChannelListPresenter#ChannelListPresenter(DataManager)}. */
  public static ChannelListPresenter newChannelListPresenter(DataManager dataManager) {
    return new ChannelListPresenter(dataManager);
  }
}
