/*
 * Injects a BaseActivity's Gson field by passing the provider's value to the library's injectMGson
 * on each injectMembers call.
 */
package com.garbevex.tivusat.features.basemvp;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<Gson> mGsonProvider;

    public BaseActivity_MembersInjector(Provider<Gson> mGsonProvider) {
        this.mGsonProvider = mGsonProvider;
    }

    public static MembersInjector<BaseActivity> create(Provider<Gson> mGsonProvider) {
        return new BaseActivity_MembersInjector(mGsonProvider);
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // The provider is asked on every call, so whether instances repeat depends on how Gson is
        // bound.
        selvitec.lib.mvp.features.base.BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    }
}
