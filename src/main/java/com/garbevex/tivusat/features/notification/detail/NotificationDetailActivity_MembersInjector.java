/*
 * Fills the injected fields of NotificationDetailActivity. injectMembers takes a Gson, a
 * SessionManager and a NotificationDetailPresenter from their providers and writes each one
 * through the injector of the class that declares the field, base classes first. The constructor
 * and create only store the three providers, and nothing is resolved until injectMembers runs.
 */
package com.garbevex.tivusat.features.notification.detail;

import com.google.gson.Gson;
import com.garbevex.tivusat.features.base.TivuBaseActivity_MembersInjector;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class NotificationDetailActivity_MembersInjector
    implements MembersInjector<NotificationDetailActivity> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<NotificationDetailPresenter> mPresenterProvider;

  public NotificationDetailActivity_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<NotificationDetailPresenter> mPresenterProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NotificationDetailActivity> create(
      Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<NotificationDetailPresenter> mPresenterProvider) {
    return new NotificationDetailActivity_MembersInjector(
        mGsonProvider, mSessionManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationDetailActivity instance) {
    // The base class fields are filled before the subclass field, in order up the class hierarchy.
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TivuBaseActivity_MembersInjector.injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The parameter is typed Object and then cast, so passing anything other than a
   * NotificationDetailPresenter throws ClassCastException. The assignment works because mPresenter
   * is package-private and this class is in the same package.
   */
  public static void injectMPresenter(NotificationDetailActivity instance, Object mPresenter) {
    instance.mPresenter = (NotificationDetailPresenter) mPresenter;
  }
}
