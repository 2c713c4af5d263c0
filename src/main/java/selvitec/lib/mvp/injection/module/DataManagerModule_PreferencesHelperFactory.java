/*
 * Wraps DataManagerModule.preferencesHelper as a Factory: get() takes the Context from its
 * provider, builds a PreferencesHelper and rejects null. The component passes the shared cached
 * context and caches the helper it returns.
 */
package selvitec.lib.mvp.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import selvitec.lib.mvp.data.local.PreferencesHelper;

import javax.inject.Provider;

public final class DataManagerModule_PreferencesHelperFactory
    implements Factory<PreferencesHelper> {
  private final Provider<Context> contextProvider;

  public DataManagerModule_PreferencesHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesHelper get() {
    // Builds a new helper on every call; DataManager and any other consumer share one only because
    // the component wraps this factory in DoubleCheck.
    return Preconditions.checkNotNull(
        DataManagerModule.preferencesHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferencesHelper> create(Provider<Context> contextProvider) {
    return new DataManagerModule_PreferencesHelperFactory(contextProvider);
  }

  /** Proxies {@link DataManagerModule#preferencesHelper(Context)}. */
  public static PreferencesHelper proxyPreferencesHelper(Context context) {
    return DataManagerModule.preferencesHelper(context);
  }
}
