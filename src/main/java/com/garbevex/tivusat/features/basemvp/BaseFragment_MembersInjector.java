/*
 * Injects a BaseFragment's Gson field by passing the provider's value to the library's injectMGson
 * on each injectMembers call.
 */
package com.garbevex.tivusat.features.basemvp;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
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
        // The provider is asked each time, so whether the same Gson is reused depends on its
        // binding.
        selvitec.lib.mvp.features.base.BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    }
}
