/*
 * Supplies an okhttp3 Interceptor from the static NetworkModule.netInterceptor method, using one
 * shared factory instance that holds no state.
 */
package selvitec.lib.mvp.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_NetInterceptorFactory implements Factory<Interceptor> {
  private static final NetworkModule_NetInterceptorFactory INSTANCE = new NetworkModule_NetInterceptorFactory();

  @Override
  public Interceptor get() {
    // A null from the module method throws here rather than reaching consumers, and the method
    // runs again on each call.
    return Preconditions.checkNotNull(NetworkModule.netInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create() {
    return INSTANCE;
  }

  public static Interceptor proxyNetInterceptor() {
    return NetworkModule.netInterceptor();
  }
}
