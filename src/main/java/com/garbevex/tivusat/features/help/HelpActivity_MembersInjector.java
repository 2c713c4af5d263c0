/*
 * Fills a HelpActivity's inherited injected fields. Gson goes through the base activity's injector
 * and the session manager through the intermediate activity's injector. The activity declares no
 * injected fields of its own, so injectMembers only delegates, and each call asks both providers
 * again.
 */
package com.garbevex.tivusat.features.help;

import com.google.gson.Gson;
import com.garbevex.tivusat.features.base.TivuBaseActivity_MembersInjector;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class HelpActivity_MembersInjector implements MembersInjector<HelpActivity> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public HelpActivity_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<HelpActivity> create(Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    return new HelpActivity_MembersInjector(mGsonProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(HelpActivity instance) {
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TivuBaseActivity_MembersInjector.injectMSessionManager(instance, mSessionManagerProvider.get());
  }
}
