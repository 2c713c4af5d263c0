/*
 * Fills a MainActivity's injected fields from three providers. injectMembers goes from the top of
 * the class chain down. It sets the base activity's Gson, then the session manager at the TivuBase
 * level, then at the navigation drawer level. Last come the activity's own presenter and session
 * manager. The session manager provider is queried separately for each of its three assignments.
 */
package com.garbevex.tivusat.features.main;

import com.google.gson.Gson;
import com.garbevex.tivusat.features.base.TivuBaseActivity_MembersInjector;
import com.garbevex.tivusat.features.menu.NavigationDrawerActivity_MembersInjector;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each provider is read once per injectMembers call for each field it feeds.
   */
  private final Provider<Gson> mGsonProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<MainPresenter> mPresenterProvider;

  public MainActivity_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<MainPresenter> mPresenterProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<MainPresenter> mPresenterProvider) {
    return new MainActivity_MembersInjector(
        mGsonProvider, mSessionManagerProvider, mPresenterProvider);
  }

  /**
   * Superclass injectors run first, so inherited fields are set before the fields MainActivity
   * declares itself.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TivuBaseActivity_MembersInjector.injectMSessionManager(instance, mSessionManagerProvider.get());
    NavigationDrawerActivity_MembersInjector.injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    // This assignment goes to the session manager field MainActivity declares itself. The
    // superclass injectors above fill their own fields.
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  /**
   * The parameter is typed Object and cast on assignment. Passing anything other than a
   * MainPresenter throws ClassCastException.
   */
  public static void injectMPresenter(MainActivity instance, Object mPresenter) {
    instance.mPresenter = (MainPresenter) mPresenter;
  }

  public static void injectMSessionManager(MainActivity instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
