package selvitec.lib.mvp.injection.module;

import android.app.Activity;

import dagger.Module;

/**
 * Module of the ActivityComponents. It holds the activity being injected; no binding is taken
 * from it yet.
 */
@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }
}
