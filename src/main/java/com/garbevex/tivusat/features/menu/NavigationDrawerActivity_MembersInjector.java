/*
 * Dagger members injector for NavigationDrawerActivity. injectMembers sets the Gson field through
 * BaseActivity's injector, the session manager field through TivuBaseActivity's injector, and
 * finally this class's own mSessionManager.
 */
package com.garbevex.tivusat.features.menu;

import com.google.gson.Gson;
import com.garbevex.tivusat.features.base.TivuBaseActivity_MembersInjector;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class NavigationDrawerActivity_MembersInjector implements MembersInjector<NavigationDrawerActivity> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  public NavigationDrawerActivity_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<NavigationDrawerActivity> create(Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    return new NavigationDrawerActivity_MembersInjector(mGsonProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerActivity instance) {
    // The session provider is queried twice. Whether both fields get the same instance depends on
    // how the provider is bound.
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TivuBaseActivity_MembersInjector.injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  /**
   * Writes the package-private field directly, and as a public static method it needs no injector
   * instance.
   */
  public static void injectMSessionManager(NavigationDrawerActivity instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
