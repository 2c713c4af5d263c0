package selvitec.lib.mvp.injection.component;

import dagger.Component;

import selvitec.lib.mvp.injection.module.ActivityModule;
import selvitec.lib.mvp.injection.module.FragmentModule;
import selvitec.lib.mvp.injection.scope.ConfigPersistent;

/***
 * ConfigPersistentComponent has two subcomponents- ActivityComponent and FragmentComponent
 * Instances of this component will live 'through' the configuration changes of activity/fragment
 */
@ConfigPersistent
@Component(dependencies = AppComponent.class)
public interface ConfigPersistentComponent {
    /**
     * Each call returns a new subcomponent holding the given module. Nothing is cached between
     * calls, so two activities never share one.
     */
    ActivityComponent activityComponent(ActivityModule activityModule);

    FragmentComponent fragmentComponent(FragmentModule fragmentModule);
}
