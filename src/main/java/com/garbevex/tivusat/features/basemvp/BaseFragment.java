/*
 * Gives each fragment id one ConfigPersistentComponent that outlives recreation of the fragment.
 * createConfigPersistentComponent builds the component from the application component reached
 * through the host activity, or reuses the stored one. It then derives a FragmentComponent for the
 * abstract inject overload. The map is static and shared by every BaseFragment subclass, so
 * fragmentId is the only key that keeps their components apart. removeConfigPersistentComponent
 * deletes the entry.
 */
package com.garbevex.tivusat.features.basemvp;

import androidx.collection.LongSparseArray;

import com.garbevex.tivusat.injection.component.ConfigPersistentComponent;
import com.garbevex.tivusat.injection.component.DaggerConfigPersistentComponent;
import com.garbevex.tivusat.injection.component.FragmentComponent;

import selvitec.lib.mvp.MvpApplication;
import selvitec.lib.mvp.injection.module.FragmentModule;
import selvitec.lib.mvp.util.Logger;

public abstract class BaseFragment extends selvitec.lib.mvp.features.base.BaseFragment {

    /**
     * Static, so a component keyed by fragmentId outlives fragment recreation until
     * removeConfigPersistentComponent drops it.
     */
    protected static final LongSparseArray<ConfigPersistentComponent> sComponentsArray = new LongSparseArray<>();

    @Override
    protected void inject(selvitec.lib.mvp.injection.component.FragmentComponent fragmentComponent) {}

    protected abstract void inject(FragmentComponent fragmentComponent);

    @Override
    protected void createConfigPersistentComponent() {
        ConfigPersistentComponent configPersistentComponent;
        // A null lookup covers both the first creation and any creation after
        // removeConfigPersistentComponent.
        if (sComponentsArray.get(fragmentId) == null) {
            Logger.i("Creating new ConfigPersistentComponent id=%d", fragmentId);
            configPersistentComponent = DaggerConfigPersistentComponent.builder()
                    .appComponent(MvpApplication.get(getActivity()).getComponent())
                    .build();
            sComponentsArray.put(fragmentId, configPersistentComponent);
        } else {
            Logger.i("Reusing ConfigPersistentComponent id=%d", fragmentId);
            configPersistentComponent = sComponentsArray.get(fragmentId);
        }
        // The FragmentModule wraps the current fragment instance and is new on every call, while
        // the parent component may be the stored one.
        inject(configPersistentComponent.fragmentComponent(new FragmentModule(this)));
    }

    @Override
    protected void removeConfigPersistentComponent() {
        // Only this fragmentId's entry is dropped; other fragments keep theirs.
        sComponentsArray.remove(fragmentId);
    }
}
