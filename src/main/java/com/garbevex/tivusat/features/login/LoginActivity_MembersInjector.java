/*
 * Sets LoginActivity's injected fields from three providers kept since construction. Gson and a
 * SessionManager go into base-class fields through the base injectors, then a LoginPresenter and
 * the SessionManager again go into the activity's own fields. The static methods let a caller
 * build the injector or set a single field directly.
 */
package com.garbevex.tivusat.features.login;

import com.google.gson.Gson;
import com.garbevex.tivusat.features.base.TivuBaseActivity_MembersInjector;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injectable fields of LoginActivity, base-class fields included, from providers given
 * once at construction.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * The providers are only stored here; each injectMembers call asks them for values again.
   */
  private final Provider<Gson> mGsonProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<LoginPresenter> mPresenterProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<LoginPresenter> mPresenterProvider) {
    // Same as the constructor, but typed as the MembersInjector interface.
    return new LoginActivity_MembersInjector(mGsonProvider, mSessionManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Base-class fields are set before this class's own fields.
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TivuBaseActivity_MembersInjector.injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    // This is a second get() on the same provider, so this field and the base-class one share an
    // object only if that provider returns the same instance each time.
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  /**
   * Typed as Object and cast, so passing anything but a LoginPresenter throws
   * ClassCastException.
   */
  public static void injectMPresenter(LoginActivity instance, Object mPresenter) {
    instance.mPresenter = (LoginPresenter) mPresenter;
  }

  public static void injectMSessionManager(LoginActivity instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
