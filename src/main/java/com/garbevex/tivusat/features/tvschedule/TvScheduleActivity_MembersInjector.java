/*
 * Fills a TvScheduleActivity's injected fields. injectMembers sets Gson and the session manager
 * through the superclass injectors, then the presenter declared by the activity, in that order.
 * Each field takes a fresh get() from its own provider when injectMembers runs.
 */
package com.garbevex.tivusat.features.tvschedule;

import com.google.gson.Gson;
import com.garbevex.tivusat.features.base.TivuBaseActivity_MembersInjector;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class TvScheduleActivity_MembersInjector implements MembersInjector<TvScheduleActivity> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  /**
   * Supplies the presenter that the activity's attachView and detachPresenter attach to and detach
   * from the view.
   */
  private final Provider<TvSchedulePresenter> mPresenterProvider;

  public TvScheduleActivity_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<TvSchedulePresenter> mPresenterProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TvScheduleActivity> create(Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<TvSchedulePresenter> mPresenterProvider) {
    return new TvScheduleActivity_MembersInjector(mGsonProvider, mSessionManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TvScheduleActivity instance) {
    BaseActivity_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TivuBaseActivity_MembersInjector.injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The parameter is typed Object and is cast on assignment, so a value that is not a
   * TvSchedulePresenter (or null) throws ClassCastException here.
   */
  public static void injectMPresenter(TvScheduleActivity instance, Object mPresenter) {
    instance.mPresenter = (TvSchedulePresenter) mPresenter;
  }
}
