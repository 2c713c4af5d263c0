package selvitec.lib.mvp.injection.component;

import dagger.Subcomponent;

import selvitec.lib.mvp.features.basemvp.BaseActivity;
import selvitec.lib.mvp.injection.module.ActivityModule;
import selvitec.lib.mvp.injection.scope.PerActivity;

/***
 * ActivityComponent will have objects which will live through Activity
 * This is a subcomponent of ConfigPersistentComponent, so the objects exposed
 * by App component are also available in this component
 */
@PerActivity
@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * Members are injected for the declared type BaseActivity only. Fields declared solely on a
     * subclass are not filled by this call.
     */
    void inject(BaseActivity baseActivity);
}
