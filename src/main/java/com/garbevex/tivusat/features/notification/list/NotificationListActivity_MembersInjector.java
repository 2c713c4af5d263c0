/*
 * Fills a NotificationListActivity's injected fields from three providers. injectMembers first
 * sets the Gson and session fields declared by the base activities, then this activity's presenter
 * and its own session manager, each through a separate provider get call. Whether the two
 * session-manager assignments share one instance therefore depends on the provider's scope. The
 * static inject methods let each field be set on its own.
 */
package com.garbevex.tivusat.features.notification.list;

import com.google.gson.Gson;
import com.garbevex.tivusat.features.base.TivuBaseActivity_MembersInjector;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class NotificationListActivity_MembersInjector implements
    MembersInjector<NotificationListActivity> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<NotificationListPresenter> mPresenterProvider;

  public NotificationListActivity_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<NotificationListPresenter> mPresenterProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NotificationListActivity> create(
      Provider<Gson> mGsonProvider, Provider<SessionManager> mSessionManagerProvider,
      Provider<NotificationListPresenter> mPresenterProvider) {
    return new NotificationListActivity_MembersInjector(
        mGsonProvider, mSessionManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationListActivity instance) {
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TivuBaseActivity_MembersInjector.injectMSessionManager(
        instance, mSessionManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  /**
   * Takes Object and casts, so a value of the wrong type fails here with a ClassCastException
   * rather than at the call site.
   */
  public static void injectMPresenter(NotificationListActivity instance, Object mPresenter) {
    instance.mPresenter = (NotificationListPresenter) mPresenter;
  }

  public static void injectMSessionManager(NotificationListActivity instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
