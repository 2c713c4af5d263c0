/*
 * Injects a BrowserActivity's fields from three providers, each asked once per injectMembers call.
 * Gson comes first through the library BaseActivity injector, then SessionManager through
 * TivuBaseActivity's injector, and then this class's own mPresenter. The ancestors' fields are
 * therefore filled before the subclass field. create is a static way to build the injector from
 * the same three providers.
 */
package com.garbevex.tivusat.features.browser;

import com.google.gson.Gson;
import com.garbevex.tivusat.features.base.TivuBaseActivity_MembersInjector;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BrowserActivity_MembersInjector implements MembersInjector<BrowserActivity> {
    /**
     * Provider for the Gson field declared on the library BaseActivity.
     */
    private final Provider<Gson> mGsonProvider;

    /**
     * Provider for the SessionManager field filled by TivuBaseActivity_MembersInjector.
     */
    private final Provider<SessionManager> mSessionManagerProvider;

    /**
     * Provider for the presenter, assigned by injectMPresenter.
     */
    private final Provider<BrowserPresenter> mPresenterProvider;

    public BrowserActivity_MembersInjector(
            Provider<Gson> mGsonProvider,
            Provider<SessionManager> mSessionManagerProvider,
            Provider<BrowserPresenter> mPresenterProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mSessionManagerProvider = mSessionManagerProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<BrowserActivity> create(
            Provider<Gson> mGsonProvider,
            Provider<SessionManager> mSessionManagerProvider,
            Provider<BrowserPresenter> mPresenterProvider) {
        return new BrowserActivity_MembersInjector(
                mGsonProvider, mSessionManagerProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(BrowserActivity instance) {
        // Each get() happens at injection time, so the values reflect the providers' bindings at
        // that moment.
        BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
        TivuBaseActivity_MembersInjector.injectMSessionManager(
                instance, mSessionManagerProvider.get());
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * The parameter is Object because BrowserPresenter is package-private and callers outside this
     * package cannot name it. The cast throws ClassCastException for any other type. The field
     * assignment works because mPresenter has package access.
     */
    public static void injectMPresenter(BrowserActivity instance, Object mPresenter) {
        instance.mPresenter = (BrowserPresenter) mPresenter;
    }
}
