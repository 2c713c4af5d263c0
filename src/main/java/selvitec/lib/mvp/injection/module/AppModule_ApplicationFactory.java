/*
 * Wraps AppModule.application as a Factory. On each get() it pulls the Context from its provider,
 * casts it through the module method and rejects null with NullPointerException. The component
 * feeds it the DoubleCheck-cached context and caches the resulting Application in turn.
 */
package selvitec.lib.mvp.injection.module;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ApplicationFactory implements Factory<Application> {
  private final Provider<Context> contextProvider;

  public AppModule_ApplicationFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Application get() {
    // This throws ClassCastException here if the provided Context is not an Application, and that
    // happens on the first application() or dataManager() call.
    return Preconditions.checkNotNull(
        AppModule.application(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(Provider<Context> contextProvider) {
    return new AppModule_ApplicationFactory(contextProvider);
  }

  /** Proxies {@link AppModule#application(Context)}. */
  public static Application proxyApplication(Context context) {
    return AppModule.application(context);
  }
}
