/*
 * Builds RemindersPresenter instances for injection. get() takes a DataManager from the stored
 * provider on every call and passes it to the constructor, so each call yields a new presenter.
 * create only wraps a provider, and newRemindersPresenter builds a presenter straight from a
 * DataManager.
 */
package com.garbevex.tivusat.features.mytivuon.reminders;

import dagger.internal.Factory;

import selvitec.lib.mvp.data.DataManager;

import javax.inject.Provider;

public final class RemindersPresenter_Factory implements Factory<RemindersPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public RemindersPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public RemindersPresenter get() {
    return newRemindersPresenter(mDataManagerProvider.get());
  }

  public static Factory<RemindersPresenter> create(Provider<DataManager> mDataManagerProvider) {
    return new RemindersPresenter_Factory(mDataManagerProvider);
  }

  public static RemindersPresenter newRemindersPresenter(DataManager dataManager) {
    return new RemindersPresenter(dataManager);
  }
}
