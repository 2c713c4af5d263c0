/*
 * Fragment-scoped subcomponent with one injection entry point for BaseFragment, drawing on
 * FragmentModule's bindings.
 */
package selvitec.lib.mvp.injection.component;

import dagger.Subcomponent;

import selvitec.lib.mvp.features.basemvp.BaseFragment;
import selvitec.lib.mvp.injection.module.FragmentModule;
import selvitec.lib.mvp.injection.scope.PerFragment;

@PerFragment
@Subcomponent(modules = FragmentModule.class)
public interface FragmentComponent {
    void inject(BaseFragment baseFragment);
}
