/*
 * Fills the injected fields of a SearchFragment: injectMembers takes one instance from each of the
 * three providers. It sets the Gson field through the base fragment's injector and sets the
 * presenter and session manager directly. Each injectMembers call asks the providers again, so
 * whether instances are shared depends on the providers.
 */
package com.garbevex.tivusat.features.search;

import com.google.gson.Gson;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<SearchPresenter> mPresenterProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  public SearchFragment_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<SearchPresenter> mPresenterProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<Gson> mGsonProvider,
      Provider<SearchPresenter> mPresenterProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    return new SearchFragment_MembersInjector(
        mGsonProvider, mPresenterProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  /**
   * The parameter is an Object that is cast here, so any value that is not a SearchPresenter fails
   * with a ClassCastException at this line.
   */
  public static void injectMPresenter(SearchFragment instance, Object mPresenter) {
    instance.mPresenter = (SearchPresenter) mPresenter;
  }

  public static void injectMSessionManager(
      SearchFragment instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
