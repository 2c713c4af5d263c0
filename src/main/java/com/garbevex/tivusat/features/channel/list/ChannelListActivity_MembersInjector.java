/*
 * Fills the injected fields of ChannelListActivity from three providers: first the Gson and
 * session manager fields of its base classes, then its own session manager and presenter. The
 * constructor and create only store the providers, and nothing is fetched until injectMembers
 * runs. The session manager provider is asked once per field, so twice in total, and whether both
 * calls return the same object depends on the provider's scoping.
 */
package com.garbevex.tivusat.features.channel.list;

import com.google.gson.Gson;
import com.garbevex.tivusat.features.base.TivuBaseActivity_MembersInjector;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class ChannelListActivity_MembersInjector implements MembersInjector<ChannelListActivity> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<ChannelListPresenter> mPresenterProvider;

  public ChannelListActivity_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<ChannelListPresenter> mPresenterProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChannelListActivity> create(Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<ChannelListPresenter> mPresenterProvider) {
    return new ChannelListActivity_MembersInjector(mGsonProvider, mSessionManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ChannelListActivity instance) {
    // Base-class fields are set first, from the top of the hierarchy down, and the activity's own
    // fields are set last.
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TivuBaseActivity_MembersInjector.injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMSessionManager(ChannelListActivity instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  /**
   * The parameter is typed Object and then cast, so passing anything other than a
   * ChannelListPresenter fails with ClassCastException here.
   */
  public static void injectMPresenter(ChannelListActivity instance, Object mPresenter) {
    instance.mPresenter = (ChannelListPresenter) mPresenter;
  }
}
