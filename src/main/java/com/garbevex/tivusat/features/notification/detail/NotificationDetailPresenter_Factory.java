/*
 * Supplies NotificationDetailPresenter instances for injection. get() asks the stored provider for
 * a DataManager on every call and builds a new presenter with it. create only wraps the provider,
 * and newNotificationDetailPresenter builds a presenter straight from a DataManager, both through
 * the package-private constructor.
 */
package com.garbevex.tivusat.features.notification.detail;

import dagger.internal.Factory;

import selvitec.lib.mvp.data.DataManager;

import javax.inject.Provider;

public final class NotificationDetailPresenter_Factory
    implements Factory<NotificationDetailPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public NotificationDetailPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public NotificationDetailPresenter get() {
    return newNotificationDetailPresenter(mDataManagerProvider.get());
  }

  public static Factory<NotificationDetailPresenter> create(Provider<DataManager> mDataManagerProvider) {
    return new NotificationDetailPresenter_Factory(mDataManagerProvider);
  }

  public static NotificationDetailPresenter newNotificationDetailPresenter(DataManager mDataManager) {
    return new NotificationDetailPresenter(mDataManager);
  }
}
