/*
 * Injects HowToFragment's members by passing a Gson instance from the provider to the base
 * fragment's Gson injector.
 */
package com.garbevex.tivusat.features.help;

import com.google.gson.Gson;

import dagger.MembersInjector;

import selvitec.lib.mvp.features.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class HowToFragment_MembersInjector implements MembersInjector<HowToFragment> {
    private final Provider<Gson> mGsonProvider;

    public HowToFragment_MembersInjector(Provider<Gson> mGsonProvider) {
        this.mGsonProvider = mGsonProvider;
    }

    public static MembersInjector<HowToFragment> create(Provider<Gson> mGsonProvider) {
        return new HowToFragment_MembersInjector(mGsonProvider);
    }

    @Override
    public void injectMembers(HowToFragment instance) {
        // get() is called on every injectMembers call, so the provider decides whether fragments
        // share one Gson.
        BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    }
}
