/*
 * Fills the injected fields of MytivuonFavoriteChannelsFragment from three providers. The Gson
 * instance goes through the base fragment's injector, while the presenter and session manager are
 * written straight into the package-visible fields. Each injectMembers call asks every provider
 * for a fresh value.
 */
package com.garbevex.tivusat.features.mytivuon.favoritechannels;

import com.google.gson.Gson;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class MytivuonFavoriteChannelsFragment_MembersInjector implements MembersInjector<MytivuonFavoriteChannelsFragment> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<FavoriteChannelsPresenter> mPresenterProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  public MytivuonFavoriteChannelsFragment_MembersInjector(Provider<Gson> mGsonProvider, Provider<FavoriteChannelsPresenter> mPresenterProvider, Provider<SessionManager> mSessionManagerProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<MytivuonFavoriteChannelsFragment> create(Provider<Gson> mGsonProvider, Provider<FavoriteChannelsPresenter> mPresenterProvider, Provider<SessionManager> mSessionManagerProvider) {
    return new MytivuonFavoriteChannelsFragment_MembersInjector(mGsonProvider, mPresenterProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(MytivuonFavoriteChannelsFragment instance) {
    // The base class field is set first, then this class's own fields.
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  /**
   * Takes Object and casts it, so any value other than a FavoriteChannelsPresenter fails with
   * ClassCastException at injection time.
   */
  public static void injectMPresenter(MytivuonFavoriteChannelsFragment instance, Object mPresenter) {
    instance.mPresenter = (FavoriteChannelsPresenter) mPresenter;
  }

  public static void injectMSessionManager(MytivuonFavoriteChannelsFragment instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
