/*
 * Dagger factory for Gson with no dependencies, so create always returns the one shared INSTANCE.
 * get calls NetworkModule.gson each time and rejects null, while proxyGson calls it without the
 * check.
 */
package selvitec.lib.mvp.injection.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_GsonFactory implements Factory<Gson> {
  private static final NetworkModule_GsonFactory INSTANCE = new NetworkModule_GsonFactory();

  @Override public Gson get() {
    return Preconditions.checkNotNull(
        NetworkModule.gson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create() {
    return INSTANCE;
  }

  /** Proxies {@link NetworkModule#gson()}. */
  public static Gson proxyGson() {
    return NetworkModule.gson();
  }
}
