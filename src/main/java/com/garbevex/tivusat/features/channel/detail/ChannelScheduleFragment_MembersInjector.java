/*
 * Fills a ChannelScheduleFragment's injected fields for Dagger. It first sets the Gson field
 * declared on the base fragment through the base injector, then sets the schedule presenter. Each
 * injectMembers call asks both providers for a value, so whether the same presenter comes back
 * depends on how its provider is scoped.
 */
package com.garbevex.tivusat.features.channel.detail;

import com.google.gson.Gson;

import dagger.MembersInjector;

import selvitec.lib.mvp.features.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class ChannelScheduleFragment_MembersInjector implements MembersInjector<ChannelScheduleFragment> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<ChannelSchedulePresenter> mPresenterProvider;

  public ChannelScheduleFragment_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<ChannelSchedulePresenter> mPresenterProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChannelScheduleFragment> create(Provider<Gson> mGsonProvider,
      Provider<ChannelSchedulePresenter> mPresenterProvider) {
    return new ChannelScheduleFragment_MembersInjector(mGsonProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ChannelScheduleFragment instance) {
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Takes Object and casts it, so passing anything other than a ChannelSchedulePresenter fails
   * with ClassCastException.
   */
  public static void injectMPresenter(ChannelScheduleFragment instance, Object mPresenter) {
    instance.mPresenter = (ChannelSchedulePresenter) mPresenter;
  }
}
