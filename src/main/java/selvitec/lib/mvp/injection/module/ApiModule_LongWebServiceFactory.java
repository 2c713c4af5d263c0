/*
 * Adapts ApiModule.longWebService to a Provider. Each get() pulls the long Retrofit from the
 * injected provider, asks it for a WebService and rejects a null result with NullPointerException.
 * The component uses create to build it, while proxyLongWebService calls the module method
 * directly without the null check.
 */
package selvitec.lib.mvp.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import selvitec.lib.mvp.data.remote.WebService;

import javax.inject.Provider;

import retrofit2.Retrofit;

/***
 * @see ApiModule#longWebService(Retrofit)
 */
public final class ApiModule_LongWebServiceFactory implements Factory<WebService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_LongWebServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WebService get() {
    // No caching happens here; DaggerAppComponent wraps this factory in DoubleCheck so
    // retrofit.create runs once.
    return Preconditions.checkNotNull(
        ApiModule.longWebService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebService> create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_LongWebServiceFactory(retrofitProvider);
  }

  /** Proxies {@link ApiModule#longWebService(Retrofit)}. */
  public static WebService proxyLongWebService(Retrofit retrofit) {
    return ApiModule.longWebService(retrofit);
  }
}
