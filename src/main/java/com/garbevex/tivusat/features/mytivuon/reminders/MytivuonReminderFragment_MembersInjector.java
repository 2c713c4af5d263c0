/*
 * Fills the fragment's injected fields from three providers: first the Gson field it inherits,
 * through the base fragment's injector, then the presenter and the session manager. Each
 * injectMembers call asks every provider again for its value.
 */
package com.garbevex.tivusat.features.mytivuon.reminders;

import com.google.gson.Gson;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class MytivuonReminderFragment_MembersInjector implements MembersInjector<MytivuonReminderFragment> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<RemindersPresenter> mPresenterProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  public MytivuonReminderFragment_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<RemindersPresenter> mPresenterProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<MytivuonReminderFragment> create(
      Provider<Gson> mGsonProvider, Provider<RemindersPresenter> mPresenterProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    // Factory that only forwards the three providers to the constructor.
    return new MytivuonReminderFragment_MembersInjector(mGsonProvider, mPresenterProvider, mSessionManagerProvider);}

  @Override
  public void injectMembers(MytivuonReminderFragment instance) {
    // The inherited field is set before the fragment's own fields.
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  /**
   * Takes Object and casts it, so a non-null value that is not a RemindersPresenter throws
   * ClassCastException at this point.
   */
  public static void injectMPresenter(MytivuonReminderFragment instance, Object mPresenter) {
    instance.mPresenter = (RemindersPresenter) mPresenter;
  }

  public static void injectMSessionManager(MytivuonReminderFragment instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
