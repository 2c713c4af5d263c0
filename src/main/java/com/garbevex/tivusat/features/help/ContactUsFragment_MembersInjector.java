/*
 * Fills a ContactUsFragment's injected fields from two providers. The Gson instance goes through
 * the base fragment's injector, and the presenter is set directly on the fragment. Each
 * injectMembers call asks both providers again.
 */
package com.garbevex.tivusat.features.help;

import com.google.gson.Gson;

import dagger.MembersInjector;

import selvitec.lib.mvp.features.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class ContactUsFragment_MembersInjector implements MembersInjector<ContactUsFragment> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<ContactUsPresenter> mPresenterProvider;

  public ContactUsFragment_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<ContactUsPresenter> mPresenterProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ContactUsFragment> create(Provider<Gson> mGsonProvider,
      Provider<ContactUsPresenter> mPresenterProvider) {
    return new ContactUsFragment_MembersInjector(mGsonProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ContactUsFragment instance) {
    // The inherited field is filled first, then the fragment's own presenter field.
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Takes Object and casts it, so a value of any other type fails here with a ClassCastException.
   */
  public static void injectMPresenter(ContactUsFragment instance, Object mPresenter) {
    instance.mPresenter = (ContactUsPresenter) mPresenter;
  }
}
