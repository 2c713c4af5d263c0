/*
 * Constructs FavoriteChannelsPresenter for injection. get() asks the DataManager provider for an
 * instance and passes it to the package-private constructor, so each call returns a new presenter.
 */
package com.garbevex.tivusat.features.mytivuon.favoritechannels;

import dagger.internal.Factory;

import selvitec.lib.mvp.data.DataManager;

import javax.inject.Provider;

public final class FavoriteChannelsPresenter_Factory implements Factory<FavoriteChannelsPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public FavoriteChannelsPresenter_Factory(Provider<DataManager> mDataManagerProvider) {  
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public FavoriteChannelsPresenter get() {  
    FavoriteChannelsPresenter result = new FavoriteChannelsPresenter(mDataManagerProvider.get());
    return result;
  }

  public static Factory<FavoriteChannelsPresenter> create(Provider<DataManager> mDataManagerProvider) {  
    return new FavoriteChannelsPresenter_Factory(mDataManagerProvider);
  }

  /** Proxies {@link FavoriteChannelsPresenter#FavoriteChannelsPresenter(DataManager)}. */
  public static FavoriteChannelsPresenter newFavoriteChannelsPresenter(DataManager dataManager) {  
    return new FavoriteChannelsPresenter(dataManager);
  }
}
