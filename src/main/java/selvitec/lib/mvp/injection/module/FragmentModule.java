package selvitec.lib.mvp.injection.module;

import androidx.fragment.app.Fragment;

import dagger.Module;
import dagger.Provides;

/**
 * Module of the FragmentComponents, giving them the fragment being injected. Unscoped, because
 * the app's FragmentComponent has no scope.
 */
@Module
public class FragmentModule {

    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    Fragment fragment() {
        return fragment;
    }
}
