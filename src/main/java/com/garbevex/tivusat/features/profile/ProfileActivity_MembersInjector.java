/*
 * Fills ProfileActivity's injected fields from three Dagger providers. It sets the Gson and
 * session manager declared in the base activities through their own injectors, then the presenter
 * and the session manager field declared on ProfileActivity. create and the constructor only store
 * the providers, and injectMembers calls get() on them.
 */
package com.garbevex.tivusat.features.profile;

import com.google.gson.Gson;
import com.garbevex.tivusat.features.base.TivuBaseActivity_MembersInjector;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<ProfilePresenter> mPresenterProvider;

  public ProfileActivity_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<ProfilePresenter> mPresenterProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<ProfilePresenter> mPresenterProvider) {
    return new ProfileActivity_MembersInjector(
        mGsonProvider, mSessionManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // Superclass fields are filled first, from the base activity down, before ProfileActivity's
    // own fields.
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TivuBaseActivity_MembersInjector.injectMSessionManager(
        instance, mSessionManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    // mSessionManagerProvider is asked twice, once for the field set through
    // TivuBaseActivity_MembersInjector and once for the field on ProfileActivity.
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  /**
   * Takes Object and casts, so a value of another type fails here with ClassCastException.
   */
  public static void injectMPresenter(ProfileActivity instance, Object mPresenter) {
    instance.mPresenter = (ProfilePresenter) mPresenter;
  }

  public static void injectMSessionManager(
      ProfileActivity instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
