/*
 * Builds ContactUsPresenter instances for injection, using a DataManager taken from the provider.
 * get asks the provider on each call and returns a new presenter. newContactUsPresenter does the
 * same with a DataManager passed in directly.
 */
package com.garbevex.tivusat.features.help;

import dagger.internal.Factory;

import selvitec.lib.mvp.data.DataManager;

import javax.inject.Provider;

public final class ContactUsPresenter_Factory implements Factory<ContactUsPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public ContactUsPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public ContactUsPresenter get() {
    return new ContactUsPresenter(mDataManagerProvider.get());
  }

  public static Factory<ContactUsPresenter> create(Provider<DataManager> mDataManagerProvider) {
    return new ContactUsPresenter_Factory(mDataManagerProvider);
  }

  public static ContactUsPresenter newContactUsPresenter(DataManager dataManager) {
    return new ContactUsPresenter(dataManager);
  }
}
