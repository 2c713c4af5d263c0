/*
 * Injects BrowserFragment's only injected field, the library BaseFragment's Gson, by passing the
 * provider's value to the library's injectMGson on each call.
 */
package com.garbevex.tivusat.features.browser;

import com.google.gson.Gson;

import dagger.MembersInjector;

import selvitec.lib.mvp.features.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BrowserFragment_MembersInjector implements MembersInjector<BrowserFragment> {
    private final Provider<Gson> mGsonProvider;

    public BrowserFragment_MembersInjector(Provider<Gson> mGsonProvider) {
        this.mGsonProvider = mGsonProvider;
    }

    public static MembersInjector<BrowserFragment> create(Provider<Gson> mGsonProvider) {
        return new BrowserFragment_MembersInjector(mGsonProvider);
    }

    @Override
    public void injectMembers(BrowserFragment instance) {
        // The Gson field is declared on the library BaseFragment, so that class's injector sets
        // it.
        BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    }
}
