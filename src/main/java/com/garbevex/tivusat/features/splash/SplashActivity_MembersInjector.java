/*
 * Fills a SplashActivity's injected fields from two providers. injectMembers sets the Gson field
 * through BaseActivity's injector, then the session manager field declared by TivuBaseActivity,
 * then the one SplashActivity declares itself, so superclass fields are filled before subclass
 * fields. Each get() is a separate call, so the two session manager fields hold one object only if
 * the provider returns the same instance each time.
 */
package com.garbevex.tivusat.features.splash;

import com.google.gson.Gson;
import com.garbevex.tivusat.features.base.TivuBaseActivity_MembersInjector;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  public SplashActivity_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    return new SplashActivity_MembersInjector(mGsonProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TivuBaseActivity_MembersInjector.injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  public static void injectMSessionManager(SplashActivity instance,
      SessionManager mSessionManager) {
    // This writes the package-visible field directly, so the class must stay in SplashActivity's
    // package.
    instance.mSessionManager = mSessionManager;
  }
}
