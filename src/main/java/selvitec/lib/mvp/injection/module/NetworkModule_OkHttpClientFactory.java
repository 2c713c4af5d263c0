/*
 * Builds the regular OkHttpClient through the instance method NetworkModule.okHttpClient, which
 * takes the same four inputs as the long-client factory: a Cache, a logging interceptor, a Stetho
 * interceptor and a Chuck interceptor. The providers are stored at construction. get resolves them
 * in declaration order each time it runs and passes the values to the module. create builds a new
 * factory from those providers, while proxyOkHttpClient skips them and calls the module with
 * values the caller already holds.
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

public final class NetworkModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Instance on which okHttpClient is invoked. If it is null, get fails with a
   * NullPointerException.
   */
  private final selvitec.lib.mvp.injection.module.NetworkModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<StethoInterceptor> stethoInterceptorProvider;

  private final Provider<ChuckInterceptor> chuckInterceptorProvider;

  public NetworkModule_OkHttpClientFactory(selvitec.lib.mvp.injection.module.NetworkModule module,
      Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<StethoInterceptor> stethoInterceptorProvider, Provider<ChuckInterceptor> chuckInterceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.stethoInterceptorProvider = stethoInterceptorProvider;
    this.chuckInterceptorProvider = chuckInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // A null return from the module becomes an exception carrying the message below.
    return Preconditions.checkNotNull(module.okHttpClient(cacheProvider.get(), httpLoggingInterceptorProvider.get(), stethoInterceptorProvider.get(), chuckInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(selvitec.lib.mvp.injection.module.NetworkModule module,
      Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<StethoInterceptor> stethoInterceptorProvider, Provider<ChuckInterceptor> chuckInterceptorProvider) {
    return new NetworkModule_OkHttpClientFactory(module, cacheProvider, httpLoggingInterceptorProvider, stethoInterceptorProvider, chuckInterceptorProvider);
  }

  public static OkHttpClient proxyOkHttpClient(selvitec.lib.mvp.injection.module.NetworkModule instance,
      Cache cache, HttpLoggingInterceptor httpLoggingInterceptor, StethoInterceptor stethoInterceptor, ChuckInterceptor chuckInterceptor) {
    return instance.okHttpClient(cache, httpLoggingInterceptor, stethoInterceptor, chuckInterceptor);
  }
}
