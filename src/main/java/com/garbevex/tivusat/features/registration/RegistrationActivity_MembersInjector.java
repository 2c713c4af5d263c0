/*
 * Supplies a RegistrationActivity with its Gson, SessionManager and RegistrationPresenter through
 * Dagger's MembersInjector contract. Each injectMembers call pulls fresh values from the three
 * providers and writes them straight into the activity's fields, first through the two base-class
 * injectors and then through the static setters here.
 */
package com.garbevex.tivusat.features.registration;

import com.google.gson.Gson;
import com.garbevex.tivusat.features.base.TivuBaseActivity_MembersInjector;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<RegistrationPresenter> mPresenterProvider;

  public RegistrationActivity_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<RegistrationPresenter> mPresenterProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegistrationActivity> create(Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<RegistrationPresenter> mPresenterProvider) {
    return new RegistrationActivity_MembersInjector(mGsonProvider, mSessionManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // The base-class fields are filled before this class's own, so the activity's own fields are
    // written last.
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TivuBaseActivity_MembersInjector.injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    // The session manager provider is asked a second time, so whether the two fields share an
    // instance depends on how that provider is scoped.
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  /**
   * The value is declared as Object and cast on assignment, so passing anything other than a
   * RegistrationPresenter throws ClassCastException.
   */
  public static void injectMPresenter(RegistrationActivity instance, Object mPresenter) {
    instance.mPresenter = (RegistrationPresenter) mPresenter;
  }

  /**
   * Writes the field directly, which requires that the activity field not be private.
   */
  public static void injectMSessionManager(RegistrationActivity instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
