/*
 * Fills NotificationDetailFragment's injected fields. injectMembers takes a Gson and a
 * NotificationDetailPresenter from the stored providers. It assigns the Gson through the base
 * fragment's injector and then sets the presenter directly. This injector has no SessionManager
 * provider.
 */
package com.garbevex.tivusat.features.notification.detail;

import com.google.gson.Gson;

import dagger.MembersInjector;

import selvitec.lib.mvp.features.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class NotificationDetailFragment_MembersInjector
    implements MembersInjector<NotificationDetailFragment> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<NotificationDetailPresenter> mPresenterProvider;

  public NotificationDetailFragment_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<NotificationDetailPresenter> mPresenterProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NotificationDetailFragment> create(
      Provider<Gson> mGsonProvider,
      Provider<NotificationDetailPresenter> mPresenterProvider) {
    return new NotificationDetailFragment_MembersInjector(mGsonProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationDetailFragment instance) {
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      NotificationDetailFragment instance, Object mPresenter) {
    // The Object argument is cast, so a value of any other type throws ClassCastException.
    instance.mPresenter = (NotificationDetailPresenter) mPresenter;
  }
}
