/*
 * Supplies NotificationListPresenter instances to Dagger. get() asks the stored provider for a
 * DataManager on every call and builds a new presenter from it, while the static helpers build a
 * factory or a presenter directly.
 */
package com.garbevex.tivusat.features.notification.list;

import dagger.internal.Factory;

import selvitec.lib.mvp.data.DataManager;

import javax.inject.Provider;

public final class NotificationListPresenter_Factory implements Factory<NotificationListPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public NotificationListPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public NotificationListPresenter get() {
    return new NotificationListPresenter(mDataManagerProvider.get());
  }

  public static Factory<NotificationListPresenter> create(Provider<DataManager> mDataManagerProvider) {
    return new NotificationListPresenter_Factory(mDataManagerProvider);
  }

  /**
   * Skips the provider and passes the given DataManager straight to the constructor, for callers
   * that already hold one.
   */
  public static NotificationListPresenter newNotificationListPresenter(DataManager mDataManager) {
    return new NotificationListPresenter(mDataManager);
  }
}
