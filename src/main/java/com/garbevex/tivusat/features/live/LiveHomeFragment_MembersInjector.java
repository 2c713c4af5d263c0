/*
 * Fills the injected fields of LiveHomeFragment: the Gson field declared on the base fragment and
 * the presenter, each taken from its provider when injectMembers runs.
 */
package com.garbevex.tivusat.features.live;

import com.google.gson.Gson;

import dagger.MembersInjector;

import selvitec.lib.mvp.features.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class LiveHomeFragment_MembersInjector implements MembersInjector<LiveHomeFragment> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<LiveHomePresenter> mPresenterProvider;

  public LiveHomeFragment_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<LiveHomePresenter> mPresenterProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LiveHomeFragment> create(
      Provider<Gson> mGsonProvider, Provider<LiveHomePresenter> mPresenterProvider) {
    return new LiveHomeFragment_MembersInjector(mGsonProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(LiveHomeFragment instance) {
    // The base field is set first, then this class's. Each call asks the providers anew, so the
    // presenter's scope decides whether the same instance comes back.
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The parameter is typed Object and cast, so a value of another type fails with
   * ClassCastException here rather than at compile time.
   */
  public static void injectMPresenter(LiveHomeFragment instance, Object mPresenter) {
    instance.mPresenter = (LiveHomePresenter) mPresenter;
  }
}
