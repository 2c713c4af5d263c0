/*
 * Injects an EventFragment's dependencies from three providers: Gson goes through the base
 * fragment's injector, then the session manager and presenter are written directly into the
 * fragment's package-visible fields. The constructor and create only store the providers, and each
 * injectMembers call asks every provider with get().
 */
package com.garbevex.tivusat.features.event;

import com.google.gson.Gson;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class EventFragment_MembersInjector
    implements MembersInjector<EventFragment> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<EventPresenter> mPresenterProvider;

  public EventFragment_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<EventPresenter> mPresenterProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EventFragment> create(
      Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<EventPresenter> mPresenterProvider) {
    return new EventFragment_MembersInjector(
        mGsonProvider, mSessionManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(EventFragment instance) {
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMSessionManager(
      EventFragment instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  /**
   * The presenter comes in as Object and is cast, so a value of any other type fails here with a
   * ClassCastException.
   */
  public static void injectMPresenter(EventFragment instance, Object mPresenter) {
    instance.mPresenter = (EventPresenter) mPresenter;
  }
}
