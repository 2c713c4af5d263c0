/*
 * Injects TivuBaseActivity's two dependencies on each injectMembers call. It takes a Gson and a
 * SessionManager from its providers and writes the Gson through the library base activity's
 * injector, where that field is declared. It then sets the session manager field directly.
 */
package com.garbevex.tivusat.features.base;

import com.google.gson.Gson;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class TivuBaseActivity_MembersInjector implements MembersInjector<TivuBaseActivity> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  public TivuBaseActivity_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<TivuBaseActivity> create(
      Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider) {
      return new TivuBaseActivity_MembersInjector(mGsonProvider, mSessionManagerProvider);
  }

  /**
   * Gson is set first, then the session manager. Each call asks the providers anew, so whether
   * instances are shared depends on their scoping.
   */
  @Override
  public void injectMembers(TivuBaseActivity instance) {
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  /**
   * Static and package-level, so the component can set the field without building an injector.
   */
  public static void injectMSessionManager(
      TivuBaseActivity instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
