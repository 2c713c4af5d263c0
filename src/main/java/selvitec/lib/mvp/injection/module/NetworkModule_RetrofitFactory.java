/*
 * A Dagger factory for the default Retrofit. get() draws an OkHttpClient and a Gson from the
 * providers on each call and hands them to module.retrofit. create builds the factory.
 * proxyRetrofit bypasses the providers and uses the arguments it is given.
 */
package selvitec.lib.mvp.injection.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Same inputs as NetworkModule_LongRetrofitFactory but delegates to module.retrofit, with the
 * default OkHttpClient.
 */
public final class NetworkModule_RetrofitFactory implements Factory<Retrofit> {
  private final selvitec.lib.mvp.injection.module.NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_RetrofitFactory(selvitec.lib.mvp.injection.module.NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Each call asks both providers anew, so sharing of client and Gson rests on their scopes. A
    // null from module.retrofit becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.retrofit(okHttpClientProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(selvitec.lib.mvp.injection.module.NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_RetrofitFactory(module, okHttpClientProvider, gsonProvider);
  }

  /** Proxies {@link NetworkModule#retrofit(OkHttpClient, Gson)}. */
  public static Retrofit proxyRetrofit(selvitec.lib.mvp.injection.module.NetworkModule instance,
      OkHttpClient okHttpClient, Gson gson) {
    // No null check here, as opposed to get().
    return instance.retrofit(okHttpClient, gson);
  }
}
