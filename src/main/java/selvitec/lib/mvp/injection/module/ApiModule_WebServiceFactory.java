/*
 * Adapts ApiModule.webService to a Provider for the default chain. Each get() takes the default
 * Retrofit from its provider, creates the WebService from it and turns a null result into
 * NullPointerException. create is the entry used by DaggerAppComponent, and proxyWebService
 * bypasses the null check.
 */
package selvitec.lib.mvp.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import selvitec.lib.mvp.data.remote.WebService;

import javax.inject.Provider;

import retrofit2.Retrofit;

/***
 * @see ApiModule#webService(Retrofit)
 */
public final class ApiModule_WebServiceFactory implements Factory<WebService> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_WebServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WebService get() {
    // A fresh create call on every get(); single-instance behaviour comes only from the
    // DoubleCheck wrapper in the component.
    return Preconditions.checkNotNull(
        ApiModule.webService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebService> create(Provider<Retrofit> retrofitProvider) {
    return new ApiModule_WebServiceFactory(retrofitProvider);
  }

  /** Proxies {@link ApiModule#webService(Retrofit)}. */
  public static WebService proxyWebService(Retrofit retrofit) {
    return ApiModule.webService(retrofit);
  }
}
