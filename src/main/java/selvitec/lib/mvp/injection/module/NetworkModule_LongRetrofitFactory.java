/*
 * A Dagger factory for the long-timeout Retrofit. Each get() takes an OkHttpClient and a Gson from
 * the providers and passes them to module.longRetrofit. create wraps the module and providers.
 * proxyLongRetrofit calls the module directly with values the caller supplies.
 */
package selvitec.lib.mvp.injection.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Same inputs as NetworkModule_RetrofitFactory but delegates to module.longRetrofit, with the
 * long-timeout OkHttpClient.
 */
public final class NetworkModule_LongRetrofitFactory implements Factory<Retrofit> {
  private final selvitec.lib.mvp.injection.module.NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_LongRetrofitFactory(selvitec.lib.mvp.injection.module.NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are asked again on every call; whether they give the same instances depends
    // on their own scope. A null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.longRetrofit(okHttpClientProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(selvitec.lib.mvp.injection.module.NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_LongRetrofitFactory(module, okHttpClientProvider, gsonProvider);
  }

  /** Proxies {@link NetworkModule#longRetrofit(OkHttpClient, Gson)}. */
  public static Retrofit proxyLongRetrofit(selvitec.lib.mvp.injection.module.NetworkModule instance,
      OkHttpClient okHttpClient, Gson gson) {
    // Unlike get(), the result is not checked for null.
    return instance.longRetrofit(okHttpClient, gson);
  }
}
