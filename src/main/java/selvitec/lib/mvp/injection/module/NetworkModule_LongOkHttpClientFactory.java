/*
 * Builds the OkHttpClient that NetworkModule.longOkHttpClient returns, drawing a Cache, a logging
 * interceptor, a Stetho interceptor and a Chuck interceptor from four providers. The factory keeps
 * the module instance and those providers. Each get call asks every provider for a value, in that
 * fixed order, and passes the values to the module. create wraps the same inputs in a new factory,
 * while proxyLongOkHttpClient calls the module method directly with values the caller already
 * holds, skipping the providers.
 */
package selvitec.lib.mvp.injection.module;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_LongOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Module instance whose non-static longOkHttpClient method builds the client, so this factory
   * needs an instance, unlike the interceptor factories.
   */
  private final selvitec.lib.mvp.injection.module.NetworkModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<StethoInterceptor> stethoInterceptorProvider;

  private final Provider<ChuckInterceptor> chuckInterceptorProvider;

  public NetworkModule_LongOkHttpClientFactory(selvitec.lib.mvp.injection.module.NetworkModule module,
      Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<StethoInterceptor> stethoInterceptorProvider, Provider<ChuckInterceptor> chuckInterceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.stethoInterceptorProvider = stethoInterceptorProvider;
    this.chuckInterceptorProvider = chuckInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // This factory caches nothing: every call resolves all four providers and asks the module for
    // a client, and a null client throws.
    return Preconditions.checkNotNull(module.longOkHttpClient(cacheProvider.get(), httpLoggingInterceptorProvider.get(), stethoInterceptorProvider.get(), chuckInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(selvitec.lib.mvp.injection.module.NetworkModule module,
      Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<StethoInterceptor> stethoInterceptorProvider, Provider<ChuckInterceptor> chuckInterceptorProvider) {
    return new NetworkModule_LongOkHttpClientFactory(module, cacheProvider, httpLoggingInterceptorProvider, stethoInterceptorProvider, chuckInterceptorProvider);
  }

  public static OkHttpClient proxyLongOkHttpClient(selvitec.lib.mvp.injection.module.NetworkModule instance,
      Cache cache, HttpLoggingInterceptor httpLoggingInterceptor, StethoInterceptor stethoInterceptor, ChuckInterceptor chuckInterceptor) {
    return instance.longOkHttpClient(cache, httpLoggingInterceptor, stethoInterceptor, chuckInterceptor);
  }
}
