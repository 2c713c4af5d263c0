/*
 * Fills HomeFragment's injected fields from three providers: the Gson instance goes to the field
 * declared in the base fragment through that class's injector, while the presenter and session
 * manager go to HomeFragment's own fields. Each injectMembers call asks the providers again.
 */
package com.garbevex.tivusat.features.home;

import com.google.gson.Gson;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<HomePresenter> mPresenterProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  public HomeFragment_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<HomePresenter> mPresenterProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<Gson> mGsonProvider,
      Provider<HomePresenter> mPresenterProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    return new HomeFragment_MembersInjector(mGsonProvider, mPresenterProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Gson is set first, through the base fragment's injector, because the field belongs to the
    // base class.
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  /**
   * Takes Object and casts, so a non-HomePresenter value throws ClassCastException here.
   */
  public static void injectMPresenter(HomeFragment instance, Object mPresenter) {
    instance.mPresenter = (HomePresenter) mPresenter;
  }

  public static void injectMSessionManager(HomeFragment instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
