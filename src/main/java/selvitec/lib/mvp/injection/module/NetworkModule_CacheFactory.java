/*
 * Dagger factory for the Cache. get takes a File from cacheFileProvider, passes it to
 * NetworkModule.cache and rejects a null result with a NullPointerException carrying the message
 * shown. proxyCache calls the same static method directly, without the check.
 */
package selvitec.lib.mvp.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_CacheFactory implements Factory<Cache> {
  private final Provider<File> cacheFileProvider;

  public NetworkModule_CacheFactory(Provider<File> cacheFileProvider) {
    this.cacheFileProvider = cacheFileProvider;
  }

  @Override public Cache get() {
    return Preconditions.checkNotNull(
        NetworkModule.cache(cacheFileProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(Provider<File> cacheFileProvider) {
    return new NetworkModule_CacheFactory(cacheFileProvider);
  }

  /** Proxies {@link NetworkModule#cache(File)}. */
  public static Cache proxyCache(File cacheFile) {
    return NetworkModule.cache(cacheFile);
  }
}
