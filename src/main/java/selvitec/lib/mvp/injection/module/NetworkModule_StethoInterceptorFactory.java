/*
 * Provides a StethoInterceptor by delegating to the static NetworkModule.stethoInterceptor method,
 * and shares one factory instance because the factory has no state.
 */
package selvitec.lib.mvp.injection.module;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_StethoInterceptorFactory implements Factory<StethoInterceptor> {
  private static final NetworkModule_StethoInterceptorFactory INSTANCE = new NetworkModule_StethoInterceptorFactory();

  @Override
  public StethoInterceptor get() {
    // Calls the module method on every get and rejects a null result with an exception.
    return Preconditions.checkNotNull(NetworkModule.stethoInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StethoInterceptor> create() {
    return INSTANCE;
  }

  public static StethoInterceptor proxyStethoInterceptor() {
    return NetworkModule.stethoInterceptor();
  }
}
