/*
 * Fills a MytivuonActivity's injected fields for Dagger. It holds a Gson provider and a
 * SessionManager provider, and injectMembers pulls one value from each and stores it through the
 * static injectors of the base activity classes.
 */
package com.garbevex.tivusat.features.mytivuon;

import com.google.gson.Gson;
import com.garbevex.tivusat.features.base.TivuBaseActivity_MembersInjector;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class MytivuonActivity_MembersInjector implements MembersInjector<MytivuonActivity> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  public MytivuonActivity_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<MytivuonActivity> create(Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    return new MytivuonActivity_MembersInjector(mGsonProvider, mSessionManagerProvider);
  }

  /**
   * Each call asks the providers again, so whether the activity gets a shared or a new instance
   * depends on how those providers are scoped.
   */
  @Override
  public void injectMembers(MytivuonActivity instance) {
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TivuBaseActivity_MembersInjector.injectMSessionManager(instance, mSessionManagerProvider.get());
  }
}
