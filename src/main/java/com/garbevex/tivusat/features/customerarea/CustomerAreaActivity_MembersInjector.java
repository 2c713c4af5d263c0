/*
 * Supplies CustomerAreaActivity's injected fields through Dagger's MembersInjector. It holds one
 * provider for Gson and one for the SessionManager.
 */
package com.garbevex.tivusat.features.customerarea;

import com.google.gson.Gson;
import com.garbevex.tivusat.features.base.TivuBaseActivity_MembersInjector;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternalInJava")
public final class CustomerAreaActivity_MembersInjector implements MembersInjector<CustomerAreaActivity> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<SessionManager> mSessionManagerProvider;

    public CustomerAreaActivity_MembersInjector(Provider<Gson> mGsonProvider, Provider<SessionManager> mSessionManagerProvider) {

        this.mGsonProvider = mGsonProvider;
        this.mSessionManagerProvider = mSessionManagerProvider;
    }

    public static MembersInjector<CustomerAreaActivity> create(Provider<Gson> mGsonProvider, Provider<SessionManager> mSessionManagerProvider) {
        return new CustomerAreaActivity_MembersInjector(mGsonProvider, mSessionManagerProvider);
    }

    @Override
    public void injectMembers(CustomerAreaActivity instance) {
        // Each injectMembers call pulls new values from both providers. Gson is set through the
        // base injector, and the session manager through the Tivu base injector.
        BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
        TivuBaseActivity_MembersInjector.injectMSessionManager(instance, mSessionManagerProvider.get());
    }
}
