/*
 * Dagger factory for the ChuckInterceptor. get resolves a Context through contextProvider, hands
 * it to NetworkModule.chuckInterceptor, and throws a NullPointerException with the message shown
 * if that returns null. create wraps a provider in a new factory, and proxyChuckInterceptor calls
 * the module method directly with a given Context.
 */
package selvitec.lib.mvp.injection.module;

import android.content.Context;

import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ChuckInterceptorFactory implements Factory<ChuckInterceptor> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ChuckInterceptorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override public ChuckInterceptor get() {
    return Preconditions.checkNotNull(
        NetworkModule.chuckInterceptor(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChuckInterceptor> create(Provider<Context> contextProvider) {
    return new NetworkModule_ChuckInterceptorFactory(contextProvider);
  }

  /** Proxies {@link NetworkModule#chuckInterceptor(Context)}. */
  public static ChuckInterceptor proxyChuckInterceptor(Context context) {
    return NetworkModule.chuckInterceptor(context);
  }
}
