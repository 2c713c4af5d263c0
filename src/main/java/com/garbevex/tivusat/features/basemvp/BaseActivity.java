/*
 * Gives each activity id one ConfigPersistentComponent that outlives recreation of the activity,
 * and uses it to inject the subclass. createConfigPersistentComponent looks up mActivityId in a
 * static map. It builds and stores a component from the application component only when the map
 * has none, and otherwise reuses the stored one. It then derives an ActivityComponent and passes
 * it to the abstract inject overload. removeConfigPersistentComponent deletes the entry, so the
 * next creation with that id builds a new component.
 */
package com.garbevex.tivusat.features.basemvp;

import androidx.collection.LongSparseArray;

import com.garbevex.tivusat.injection.component.ActivityComponent;
import com.garbevex.tivusat.injection.component.ConfigPersistentComponent;
import com.garbevex.tivusat.injection.component.DaggerConfigPersistentComponent;

import selvitec.lib.mvp.MvpApplication;
import selvitec.lib.mvp.injection.module.ActivityModule;
import selvitec.lib.mvp.util.Logger;

public abstract class BaseActivity extends selvitec.lib.mvp.features.base.BaseActivity {

    /**
     * Static, so entries stay across activity instances until removeConfigPersistentComponent
     * deletes them.
     */
    private static final LongSparseArray<ConfigPersistentComponent> sComponentsArray = new LongSparseArray<>();

    /**
     * Empty on purpose: the component built below goes only to the abstract overload that takes
     * this app's ActivityComponent.
     */
    @Override
    protected void inject(selvitec.lib.mvp.injection.component.ActivityComponent activityComponent) {}

    protected abstract void inject(ActivityComponent activityComponent);

    @Override
    protected void createConfigPersistentComponent() {
        ConfigPersistentComponent configPersistentComponent;
        // A null lookup means no component is stored for this id yet, either on first creation or
        // after removal.
        if (sComponentsArray.get(mActivityId) == null) {
            Logger.i("Creating new ConfigPersistentComponent id=%d", mActivityId);
            configPersistentComponent = DaggerConfigPersistentComponent.builder()
                    .appComponent(MvpApplication.get(this).getComponent())
                    .build();
            sComponentsArray.put(mActivityId, configPersistentComponent);
        } else {
            Logger.i("Reusing ConfigPersistentComponent id=%d", mActivityId);
            configPersistentComponent = sComponentsArray.get(mActivityId);
        }
        // A new ActivityModule wraps the current instance on every call, so only the parent
        // component is shared between a recreated activity and its predecessor.
        inject(configPersistentComponent.activityComponent(new ActivityModule(this)));
    }

    @Override
    protected void removeConfigPersistentComponent() {
        // After this, a later createConfigPersistentComponent with the same id takes the build
        // branch again.
        sComponentsArray.remove(mActivityId);
    }
}
