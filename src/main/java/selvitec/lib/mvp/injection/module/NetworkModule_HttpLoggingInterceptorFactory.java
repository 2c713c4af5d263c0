/*
 * Supplies an HttpLoggingInterceptor to the dependency graph by calling the static
 * NetworkModule.httpLoggingInterceptor method, using one shared factory instance that holds no
 * state.
 */
package selvitec.lib.mvp.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_HttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private static final NetworkModule_HttpLoggingInterceptorFactory INSTANCE = new NetworkModule_HttpLoggingInterceptorFactory();

  @Override
  public HttpLoggingInterceptor get() {
    // Each get call runs the module method again, and a null result throws a NullPointerException
    // with the given message instead of entering the graph.
    return Preconditions.checkNotNull(NetworkModule.httpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create() {
    return INSTANCE;
  }

  public static HttpLoggingInterceptor proxyHttpLoggingInterceptor() {
    return NetworkModule.httpLoggingInterceptor();
  }
}
