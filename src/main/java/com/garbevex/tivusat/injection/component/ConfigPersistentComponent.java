package com.garbevex.tivusat.injection.component;

import dagger.Component;

import selvitec.lib.mvp.injection.component.AppComponent;
import selvitec.lib.mvp.injection.module.ActivityModule;
import selvitec.lib.mvp.injection.module.FragmentModule;
import selvitec.lib.mvp.injection.scope.ConfigPersistent;

/**
 * A dagger component that will live during the lifecycle of an Activity or Fragment but it won't
 * be destroyed during configuration changes.
 * Use the {@link ConfigPersistent} scope to annotate dependencies that need to survive
 * configuration changes (for example Presenters).
 */
@ConfigPersistent
@Component(dependencies = AppComponent.class)
public interface ConfigPersistentComponent {

    /**
     * Each call gives a new ActivityComponent, but ConfigPersistent objects come from this parent
     * and are shared by every child it creates.
     */
    ActivityComponent activityComponent(ActivityModule activityModule);

    /**
     * Same as activityComponent, for fragments, so fragments from one parent share its
     * ConfigPersistent presenters.
     */
    FragmentComponent fragmentComponent(FragmentModule fragmentModule);
}
