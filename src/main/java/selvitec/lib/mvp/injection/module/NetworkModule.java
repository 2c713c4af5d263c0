/*
 * Dagger module that builds the HTTP stack from one base URL: two Retrofit instances, qualified as
 * default and long, each bound to its own OkHttpClient, plus a shared Gson, disk Cache and
 * interceptors. Both clients come from getSslOkHttpClient, which starts from a builder whose TLS
 * uses the platform's default trust managers. It then sets the connect and write timeouts, the
 * given read timeout, the cache and an ErrorInterceptor, so the two clients differ only in read
 * timeout. Every provider is scoped @PerApplication, so each object is created once per component
 * with that scope.
 */
package selvitec.lib.mvp.injection.module;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.Provides;

import selvitec.lib.mvp.Constants;
import selvitec.lib.mvp.injection.qualifier.ApplicationContext;
import selvitec.lib.mvp.injection.qualifier.DefaultWebService;
import selvitec.lib.mvp.injection.qualifier.LongWebService;
import selvitec.lib.mvp.injection.scope.PerApplication;
import selvitec.lib.mvp.util.GsonFactory;
import selvitec.lib.mvp.util.Logger;

import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module(includes = ContextModule.class)
public class NetworkModule {

    /**
     * Set once in the constructor and shared by both Retrofit instances, so both services reach
     * the same host. Retrofit.Builder.baseUrl rejects a URL whose path does not end in '/', so a
     * malformed value fails when a Retrofit is first built.
     */
    private final String baseUrl;

    public NetworkModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Provides
    @PerApplication
    @DefaultWebService
    Retrofit retrofit(@DefaultWebService OkHttpClient okHttpClient,
                      Gson gson) {
        // The Gson converter reads and writes bodies, and the RxJava2 adapter lets service methods
        // return RxJava 2 types. longRetrofit below repeats this setup and differs only in its
        // client.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @PerApplication
    @LongWebService
    Retrofit longRetrofit(@LongWebService OkHttpClient okHttpClient,
                          Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @PerApplication
    @DefaultWebService
    OkHttpClient okHttpClient(Cache cache,
                              HttpLoggingInterceptor httpLoggingInterceptor,
                              StethoInterceptor stethoInterceptor,
                              ChuckInterceptor chuckInterceptor) {
        // READ_TIMEOUT limits how long a response may stall between reads on the default client.
        return getSslOkHttpClient(Constants.READ_TIMEOUT,
                cache,
                httpLoggingInterceptor,
                stethoInterceptor,
                chuckInterceptor);
    }

    @Provides
    @PerApplication
    @LongWebService
    OkHttpClient longOkHttpClient(Cache cache,
                                  HttpLoggingInterceptor httpLoggingInterceptor,
                                  StethoInterceptor stethoInterceptor,
                                  ChuckInterceptor chuckInterceptor) {
        // Same setup as the default client but with LONG_READ_TIMEOUT, for calls that wait longer
        // on the response.
        return getSslOkHttpClient(Constants.LONG_READ_TIMEOUT,
                cache,
                httpLoggingInterceptor,
                stethoInterceptor,
                chuckInterceptor);
    }

    @Provides
    @PerApplication
    static Cache cache(File cacheFile) {
        // OkHttp takes the maximum size in bytes. This single scoped Cache is shared by both
        // clients, as OkHttp expects one Cache per directory.
        return new Cache(cacheFile, Constants.CACHE_SIZE); //10MB Cache
    }

    @Provides
    @PerApplication
    static File cacheFile(@ApplicationContext Context context) {
        // A CACHE_DIR subdirectory under the app's cache directory, which the system may clear
        // when storage runs low.
        return new File(context.getCacheDir(), Constants.CACHE_DIR);
    }

    @Provides
    @PerApplication
    static HttpLoggingInterceptor httpLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(Logger::log);
        // BODY logs request and response lines, headers and bodies, and each line is passed to
        // Logger.log.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    @Provides
    @PerApplication
    static StethoInterceptor stethoInterceptor() {
        return new StethoInterceptor();
    }

    @Provides
    @PerApplication
    static ChuckInterceptor chuckInterceptor(@ApplicationContext Context context) {
        return new ChuckInterceptor(context);
    }

    @Provides
    @PerApplication
    static Interceptor netInterceptor() {
        // Passes each request unchanged to the next link in the chain.
        return chain -> chain.proceed(chain.request());
    }

    @Provides
    @PerApplication
    static Gson gson() {
        // Delegates to GsonFactory.getGson; both Retrofit converters receive this one scoped Gson.
        return GsonFactory.getGson();
    }

    /**
     * Builds a client with the same timeouts, cache and ErrorInterceptor as getSslOkHttpClient,
     * but on a plain builder without the custom SSL socket factory.
     */
    private static OkHttpClient createOkHttpClient(long readTimeoutSeconds,
                                                   Cache cache,
                                                   HttpLoggingInterceptor loggingInterceptor,
                                                   StethoInterceptor stethoInterceptor,
                                                   ChuckInterceptor chuckInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The timeout constants are read as seconds.
        builder.connectTimeout(Constants.CONNECTION_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(Constants.WRITE_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(readTimeoutSeconds, TimeUnit.SECONDS);
        builder.cache(cache);

        builder.addInterceptor(new ErrorInterceptor());
        return builder.build();
    }

    protected static OkHttpClient.Builder getSslOkHttpClientBuilder() {
        try {
            // The platform's default trust managers validate certificate chains
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            // Install the default trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // No key managers are given, so the client presents no certificate of its own.
            sslContext.init(null, trustManagers, new SecureRandom());

            // Create an ssl socket factory with the default manager; hostnames keep OkHttp's check
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Assumes the first trust manager is an X509TrustManager; if it is not, the cast
            // throws and the error is wrapped below. OkHttp takes the trust manager together with
            // the socket factory.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);

            return builder;
        } catch (Exception e) {
            // NoSuchAlgorithmException, KeyStoreException, KeyManagementException or a failed cast
            // surfaces as an unchecked exception, so the provider fails at creation time instead
            // of returning a half-configured builder.
            throw new RuntimeException(e);
        }
    }

    private static OkHttpClient getSslOkHttpClient(long readTimeout,
                                                   Cache cache,
                                                   HttpLoggingInterceptor loggingInterceptor,
                                                   StethoInterceptor stethoInterceptor,
                                                   ChuckInterceptor chuckInterceptor) {
        OkHttpClient.Builder builder = getSslOkHttpClientBuilder();
        builder.connectTimeout(Constants.CONNECTION_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(Constants.WRITE_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(readTimeout, TimeUnit.SECONDS);
        builder.cache(cache);

        // Registered through addInterceptor, so it runs as an application interceptor, once per
        // call, before redirects and retries.
        builder.addInterceptor(new ErrorInterceptor());

        return builder.build();
    }
}
