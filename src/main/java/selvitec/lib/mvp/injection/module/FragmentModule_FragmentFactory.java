/*
 * Exposes FragmentModule.fragment() as a Factory. Unlike the static-module factories, it holds the
 * module instance and calls its method on each get(), throwing NullPointerException if the result
 * is null.
 */
package selvitec.lib.mvp.injection.module;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_FragmentFactory implements Factory<Fragment> {
  private final FragmentModule module;

  public FragmentModule_FragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    return Preconditions.checkNotNull(
        module.fragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Fragment> create(FragmentModule module) {
    return new FragmentModule_FragmentFactory(module);
  }

  /** Proxies {@link FragmentModule#fragment()}. */
  public static Fragment proxyFragment(FragmentModule instance) {
    // Calls the same method on a caller-supplied module, without get()'s null check.
    return instance.fragment();
  }
}
