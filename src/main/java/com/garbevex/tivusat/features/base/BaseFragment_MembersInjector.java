/*
 * Injects the only dependency of BaseFragment, a Gson instance. It takes a fresh value from its
 * provider on every injectMembers call and writes it through the library base fragment's injector,
 * where the field is declared.
 */
package com.garbevex.tivusat.features.base;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Gson> mGsonProvider;

  public BaseFragment_MembersInjector(Provider<Gson> mGsonProvider) {
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<Gson> mGsonProvider) {
      return new BaseFragment_MembersInjector(mGsonProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    selvitec.lib.mvp.features.base.BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
  }
}
