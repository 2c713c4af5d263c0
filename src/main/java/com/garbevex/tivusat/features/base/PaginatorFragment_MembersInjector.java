/*
 * Injects PaginatorFragment, which declares no injected field of its own. Each injectMembers call
 * takes a Gson from the provider and sets it through the library base fragment's injector.
 */
package com.garbevex.tivusat.features.base;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaginatorFragment_MembersInjector
    implements MembersInjector<PaginatorFragment> {
  private final Provider<Gson> mGsonProvider;

  public PaginatorFragment_MembersInjector(Provider<Gson> mGsonProvider) {
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<PaginatorFragment> create(Provider<Gson> mGsonProvider) {
      return new PaginatorFragment_MembersInjector(mGsonProvider);
  }

  @Override
  public void injectMembers(PaginatorFragment instance) {
    selvitec.lib.mvp.features.base.BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
  }
}
