/*
 * Builds the application-wide object graph from a ContextModule and a NetworkModule, and exposes
 * the context, application, DataManager, SessionManager and Gson through AppComponent. The Builder
 * checks that both modules are set, then initialize wires one provider per type. Each provider is
 * wrapped in DoubleCheck, so an object is created on its first get() and the same instance comes
 * back afterwards. The context feeds the application, cache file, Chuck interceptor and
 * preferences helper. Two parallel OkHttpClient, Retrofit and WebService chains share the cache,
 * interceptors and Gson, and everything meets in DataManager, which SessionManager depends on.
 */
package selvitec.lib.mvp.injection.component;

import android.app.Application;
import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.data.local.PreferencesHelper;
import selvitec.lib.mvp.data.remote.WebService;
import selvitec.lib.mvp.injection.module.ApiModule;
import selvitec.lib.mvp.injection.module.ApiModule_LongWebServiceFactory;
import selvitec.lib.mvp.injection.module.ApiModule_WebServiceFactory;
import selvitec.lib.mvp.injection.module.AppModule;
import selvitec.lib.mvp.injection.module.AppModule_ApplicationFactory;
import selvitec.lib.mvp.injection.module.ContextModule;
import selvitec.lib.mvp.injection.module.ContextModule_ContextFactory;
import selvitec.lib.mvp.injection.module.DataManagerModule;
import selvitec.lib.mvp.injection.module.DataManagerModule_DataManagerFactory;
import selvitec.lib.mvp.injection.module.DataManagerModule_PreferencesHelperFactory;
import selvitec.lib.mvp.injection.module.NetworkModule;
import selvitec.lib.mvp.injection.module.NetworkModule_CacheFactory;
import selvitec.lib.mvp.injection.module.NetworkModule_CacheFileFactory;
import selvitec.lib.mvp.injection.module.NetworkModule_ChuckInterceptorFactory;
import selvitec.lib.mvp.injection.module.NetworkModule_GsonFactory;
import selvitec.lib.mvp.injection.module.NetworkModule_HttpLoggingInterceptorFactory;
import selvitec.lib.mvp.injection.module.NetworkModule_LongOkHttpClientFactory;
import selvitec.lib.mvp.injection.module.NetworkModule_LongRetrofitFactory;
import selvitec.lib.mvp.injection.module.NetworkModule_OkHttpClientFactory;
import selvitec.lib.mvp.injection.module.NetworkModule_RetrofitFactory;
import selvitec.lib.mvp.injection.module.NetworkModule_StethoInterceptorFactory;
import selvitec.lib.mvp.injection.module.SessionManagerModule;
import selvitec.lib.mvp.injection.module.SessionManagerModule_SessionManagerFactory;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Root of most chains: the application, cache file, Chuck interceptor and preferences helper are
   * all derived from this one cached context.
   */
  private Provider<Context> contextProvider;

  private Provider<Application> applicationProvider;

  private Provider<File> cacheFileProvider;

  private Provider<Cache> cacheProvider;

  private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private Provider<StethoInterceptor> stethoInterceptorProvider;

  private Provider<ChuckInterceptor> chuckInterceptorProvider;

  /**
   * Client for the default chain; longOkHttpClientProvider below is a second, separately cached
   * client built from the same inputs.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<WebService> webServiceProvider;

  private Provider<OkHttpClient> longOkHttpClientProvider;

  private Provider<Retrofit> longRetrofitProvider;

  private Provider<WebService> longWebServiceProvider;

  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<SessionManager> sessionManagerProvider;

  /**
   * The component keeps no reference to the Builder, only the module instances that the factories
   * captured during initialize.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives provider fields assigned above it, so moving an
   * assignment below its first use would hand a null provider to a factory and fail on that
   * factory's first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Only builder.contextModule is read here, and DoubleCheck turns it into a single Context
    // instance that every later provider shares.
    this.contextProvider = DoubleCheck.provider(ContextModule_ContextFactory.create(builder.contextModule));

    this.applicationProvider =
        DoubleCheck.provider(AppModule_ApplicationFactory.create(contextProvider));

    this.cacheFileProvider =
        DoubleCheck.provider(NetworkModule_CacheFileFactory.create(contextProvider));

    // Depends on cacheFileProvider, so the cache file is resolved from the context before the
    // Cache is created.
    this.cacheProvider = DoubleCheck.provider(NetworkModule_CacheFactory.create(cacheFileProvider));

    this.httpLoggingInterceptorProvider =
        DoubleCheck.provider(NetworkModule_HttpLoggingInterceptorFactory.create());

    this.stethoInterceptorProvider =
        DoubleCheck.provider(NetworkModule_StethoInterceptorFactory.create());

    this.chuckInterceptorProvider =
        DoubleCheck.provider(NetworkModule_ChuckInterceptorFactory.create(contextProvider));

    // Unlike the static-module factories, this one needs the NetworkModule instance itself, which
    // is why the builder requires networkModule.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_OkHttpClientFactory.create(
                builder.networkModule,
                cacheProvider,
                httpLoggingInterceptorProvider,
                stethoInterceptorProvider,
                chuckInterceptorProvider));

    // A single Gson instance is shared by both Retrofit objects, DataManager and the gson()
    // accessor.
    this.gsonProvider = DoubleCheck.provider(NetworkModule_GsonFactory.create());

    this.retrofitProvider =
        DoubleCheck.provider(
            NetworkModule_RetrofitFactory.create(
                builder.networkModule, okHttpClientProvider, gsonProvider));

    this.webServiceProvider =
        DoubleCheck.provider(ApiModule_WebServiceFactory.create(retrofitProvider));

    // The same cache and the same three interceptor providers as the default client, but cached
    // separately from okHttpClientProvider.
    this.longOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_LongOkHttpClientFactory.create(
                builder.networkModule,
                cacheProvider,
                httpLoggingInterceptorProvider,
                stethoInterceptorProvider,
                chuckInterceptorProvider));

    // Pairs the long client with the shared Gson, so the two Retrofit objects differ in the client
    // they were given.
    this.longRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_LongRetrofitFactory.create(
                builder.networkModule, longOkHttpClientProvider, gsonProvider));

    this.longWebServiceProvider =
        DoubleCheck.provider(ApiModule_LongWebServiceFactory.create(longRetrofitProvider));

    this.preferencesHelperProvider =
        DoubleCheck.provider(DataManagerModule_PreferencesHelperFactory.create(contextProvider));

    // Argument order is default web service first, long web service second, matching
    // DataManagerModule.dataManager; both have type WebService, so swapping them would still
    // compile.
    this.dataManagerProvider =
        DoubleCheck.provider(
            DataManagerModule_DataManagerFactory.create(
                webServiceProvider,
                longWebServiceProvider,
                preferencesHelperProvider,
                gsonProvider,
                applicationProvider));

    // SessionManager needs only DataManager, so the first sessionManager() call also builds the
    // whole DataManager chain, both HTTP clients included.
    this.sessionManagerProvider =
        DoubleCheck.provider(SessionManagerModule_SessionManagerFactory.create(dataManagerProvider));
  }

  @Override
  public Context context() {
    // The first call runs the ContextModule factory; later calls return the cached context.
    return contextProvider.get();
  }

  @Override
  public Application application() {
    return applicationProvider.get();
  }

  @Override
  public DataManager dataManager() {
    return dataManagerProvider.get();
  }

  @Override
  public SessionManager sessionManager() {
    return sessionManagerProvider.get();
  }

  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private ContextModule contextModule;

    private Builder() {}

    /**
     * ContextModule and NetworkModule are the only modules whose instances the factories use, so
     * only they are required. A missing one throws IllegalStateException naming the class, for
     * example "selvitec.lib.mvp.injection.module.ContextModule must be set"; ContextModule is
     * checked first.
     */
    public AppComponent build() {
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // A null argument still throws NullPointerException even though the module is discarded.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      // Null is rejected here immediately, so build()'s null check only catches a setter that was
      // never called; calling the setter twice keeps the last module.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. */
    @Deprecated
    public Builder dataManagerModule(DataManagerModule dataManagerModule) {
      Preconditions.checkNotNull(dataManagerModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. */
    @Deprecated
    public Builder sessionManagerModule(SessionManagerModule sessionManagerModule) {
      Preconditions.checkNotNull(sessionManagerModule);
      return this;
    }
  }
}
