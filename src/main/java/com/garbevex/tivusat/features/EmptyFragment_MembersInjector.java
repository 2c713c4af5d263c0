/*
 * Implements Dagger's MembersInjector for EmptyFragment by holding providers for a Gson and a
 * SessionManager. On each injectMembers call it takes a value from both and writes them into the
 * fragment. The Gson field belongs to the library base fragment, so it goes through that library's
 * injector, while the session manager field is set directly.
 */
package com.garbevex.tivusat.features;

import com.google.gson.Gson;

import dagger.MembersInjector;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class EmptyFragment_MembersInjector implements MembersInjector<EmptyFragment> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  public EmptyFragment_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<EmptyFragment> create(
      Provider<Gson> mGsonProvider,
      Provider<SessionManager> mSessionManagerProvider) {
      return new EmptyFragment_MembersInjector(
      mGsonProvider, mSessionManagerProvider);
  }

  /**
   * Gson is set before the session manager. Each call asks the providers anew, so whether
   * instances are shared depends on how they are scoped.
   */
  @Override
  public void injectMembers(EmptyFragment instance) {
    BaseFragment_MembersInjector.injectMGson(instance, mGsonProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  /**
   * Static and package-level, so the field can be set without building an injector instance.
   */
  public static void injectMSessionManager(
      EmptyFragment instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
