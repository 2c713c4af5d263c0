/*
 * Fills the injectable fields of ChannelDetailActivity from its providers. Gson is set first
 * through the BaseActivity helper, then SessionManager through the TivuBaseActivity helper, then
 * this screen's presenter and its own SessionManager field. Each field gets its own get() call, so
 * the two SessionManager fields receive separate results. Whether those results are the same
 * object depends on how the binding is scoped.
 */
package com.garbevex.tivusat.features.channel.detail;

import com.google.gson.Gson;
import com.garbevex.tivusat.features.base.TivuBaseActivity_MembersInjector;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class ChannelDetailActivity_MembersInjector implements MembersInjector<ChannelDetailActivity> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<ChannelDetailPresenter> mPresenterProvider;

  public ChannelDetailActivity_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<ChannelDetailPresenter> mPresenterProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChannelDetailActivity> create(Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<ChannelDetailPresenter> mPresenterProvider) {
    return new ChannelDetailActivity_MembersInjector(mGsonProvider, mSessionManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ChannelDetailActivity instance) {
    // Superclass fields are filled before the subclass fields.
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TivuBaseActivity_MembersInjector.injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  /**
   * The presenter is taken as Object and cast, so a provider of the wrong type fails here with a
   * ClassCastException.
   */
  public static void injectMPresenter(ChannelDetailActivity instance, Object mPresenter) {
    instance.mPresenter = (ChannelDetailPresenter) mPresenter;
  }

  public static void injectMSessionManager(ChannelDetailActivity instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
