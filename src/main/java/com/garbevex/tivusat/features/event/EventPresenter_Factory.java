/*
 * Supplies EventPresenter instances to Dagger. get builds a new presenter on every call, using the
 * DataManager its provider returns. create wraps a provider in this factory, and newEventPresenter
 * builds a presenter directly from a given DataManager.
 */
package com.garbevex.tivusat.features.event;

import dagger.internal.Factory;

import selvitec.lib.mvp.data.DataManager;

import javax.inject.Provider;

public final class EventPresenter_Factory implements Factory<EventPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public EventPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public EventPresenter get() {
    return new EventPresenter(mDataManagerProvider.get());
  }

  public static Factory<EventPresenter> create(Provider<DataManager> mDataManagerProvider) {
    return new EventPresenter_Factory(mDataManagerProvider);
  }

  /** Proxies {@link EventPresenter#EventPresenter(DataManager)}. */
  public static EventPresenter newEventPresenter(DataManager dataManager) {
    return new EventPresenter(dataManager);
  }
}
