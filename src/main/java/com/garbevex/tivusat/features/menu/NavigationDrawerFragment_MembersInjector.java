/*
 * Dagger members injector for NavigationDrawerFragment. injectMembers first sets the Gson field
 * through BaseFragment's injector, then the fragment's own mSessionManager, taking each value from
 * its provider at injection time.
 */
package com.garbevex.tivusat.features.menu;

import com.google.gson.Gson;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class NavigationDrawerFragment_MembersInjector implements MembersInjector<NavigationDrawerFragment> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  public NavigationDrawerFragment_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<NavigationDrawerFragment> create(Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    return new NavigationDrawerFragment_MembersInjector(mGsonProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerFragment instance) {
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    // Each injection calls get again, so the provider's binding decides whether fragments share a
    // SessionManager.
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  /**
   * Writes the package-private field directly, and as a public static method it needs no injector
   * instance.
   */
  public static void injectMSessionManager(NavigationDrawerFragment instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
