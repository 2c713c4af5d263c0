/*
 * Dagger members injector that fills the activity's injected fields from three providers, setting
 * the fields declared on its base classes first and then its own session manager and presenter.
 */
package com.garbevex.tivusat.features.event;

import com.google.gson.Gson;
import com.garbevex.tivusat.features.base.TivuBaseActivity_MembersInjector;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class EventActivity_MembersInjector implements MembersInjector<EventActivity> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<EventPresenter> mPresenterProvider;

  public EventActivity_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<EventPresenter> mPresenterProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EventActivity> create(
      Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<EventPresenter> mPresenterProvider) {
    return new EventActivity_MembersInjector(
        mGsonProvider, mSessionManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(EventActivity instance) {
    // Base-class fields are set before this class's own. The session manager provider is asked
    // twice, once for the base field and once for this class's field, and whether both get one
    // instance depends on the provider's scope.
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TivuBaseActivity_MembersInjector.injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMSessionManager(
      EventActivity instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  public static void injectMPresenter(
      EventActivity instance, Object mPresenter) {
    instance.mPresenter = (EventPresenter) mPresenter;
  }
}
