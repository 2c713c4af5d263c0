/*
 * Fills the fragment's injected fields from three providers. Each injectMembers call takes one
 * value from each provider. It sets the Gson field through the base fragment's injector, then sets
 * the presenter and the session manager.
 */
package com.garbevex.tivusat.features.mytivuon.preferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class MytivuonPreferencesFragment_MembersInjector implements MembersInjector<MytivuonPreferencesFragment>   {
  private final Provider<Gson> mGsonProvider;
  private final Provider<PreferencesPresenter> mPresenterProvider;
  private final Provider<SessionManager> mSessionManagerProvider;

  public MytivuonPreferencesFragment_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<PreferencesPresenter> mPresenterProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  /**
   * The providers are only stored here; none is called until injectMembers runs.
   */
  public static MembersInjector<MytivuonPreferencesFragment> create(
      Provider<Gson> mGsonProvider,
      Provider<PreferencesPresenter> mPresenterProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    return new MytivuonPreferencesFragment_MembersInjector(
        mGsonProvider, mPresenterProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(MytivuonPreferencesFragment instance) {
    // The Gson field belongs to the base class, so it is set through BaseFragment_MembersInjector.
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

    /**
     * Takes Object and casts it, so any value that is not a PreferencesPresenter throws
     * ClassCastException here.
     */
    public static void injectMPresenter(MytivuonPreferencesFragment instance, Object mPresenter) {
    instance.mPresenter = (PreferencesPresenter) mPresenter;
  }

    /**
     * Writes the package-visible field directly, which is why these fields in the fragment are not
     * private.
     */
    public static void injectMSessionManager(MytivuonPreferencesFragment instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
