package selvitec.lib.mvp.injection.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import selvitec.lib.mvp.injection.qualifier.ApplicationContext;
import selvitec.lib.mvp.injection.scope.PerApplication;

@Module
public class ContextModule {

    private final Context context;

    /**
     * Built with the Application itself; AppModule.application casts this context back to it.
     */
    public ContextModule(Context context) {
        this.context = context;
    }

    @Provides
    @PerApplication
    @ApplicationContext
    Context context() {
        return context;
    }
}
