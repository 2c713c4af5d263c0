/*
 * Injects ImageFragment's members by passing a Gson instance from the provider to the base
 * fragment's Gson injector.
 */
package com.garbevex.tivusat.features.help;

import com.google.gson.Gson;

import dagger.MembersInjector;

import selvitec.lib.mvp.features.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class ImageFragment_MembersInjector implements MembersInjector<ImageFragment> {
    private final Provider<Gson> mGsonProvider;

    public ImageFragment_MembersInjector(Provider<Gson> mGsonProvider) {
        this.mGsonProvider = mGsonProvider;
    }

    public static MembersInjector<ImageFragment> create(Provider<Gson> mGsonProvider) {
        return new ImageFragment_MembersInjector(mGsonProvider);
    }

    @Override
    public void injectMembers(ImageFragment instance) {
        // get() is called on every injection, so sharing one Gson across fragments depends on the
        // provider's scope.
        BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    }
}
