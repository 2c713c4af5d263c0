/*
 * Dagger factory for the HTTP cache directory. get takes a Context from contextProvider, calls
 * NetworkModule.cacheFile and throws if the result is null, building a new File on each call.
 * proxyCacheFile skips both the provider and the null check.
 */
package selvitec.lib.mvp.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class NetworkModule_CacheFileFactory implements Factory<File> {
  private final Provider<Context> contextProvider;

  public NetworkModule_CacheFileFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override public File get() {
    return Preconditions.checkNotNull(
        NetworkModule.cacheFile(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<File> create(Provider<Context> contextProvider) {
    return new NetworkModule_CacheFileFactory(contextProvider);
  }

  /** Proxies {@link NetworkModule#cacheFile(Context)}. */
  public static File proxyCacheFile(Context context) {
    return NetworkModule.cacheFile(context);
  }
}
