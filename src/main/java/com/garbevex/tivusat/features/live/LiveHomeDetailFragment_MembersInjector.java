/*
 * Injects a Gson instance into LiveHomeDetailFragment through the members injector of its base
 * fragment. create or the constructor keeps the provider, and injectMembers asks it for a Gson on
 * each injection.
 */
package com.garbevex.tivusat.features.live;

import com.google.gson.Gson;

import dagger.MembersInjector;

import selvitec.lib.mvp.features.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class LiveHomeDetailFragment_MembersInjector implements MembersInjector<LiveHomeDetailFragment> {
    private final Provider<Gson> mGsonProvider;

    public LiveHomeDetailFragment_MembersInjector(
            Provider<Gson> mGsonProvider) {

        this.mGsonProvider = mGsonProvider;
    }

    public static MembersInjector<LiveHomeDetailFragment> create(Provider<Gson> mGsonProvider) {
        return new LiveHomeDetailFragment_MembersInjector(mGsonProvider);
    }

    @Override
    public void injectMembers(LiveHomeDetailFragment instance) {
        // A new get call is made for each instance injected, so the provider decides whether the
        // Gson is shared.
        BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    }
}
