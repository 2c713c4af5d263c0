/*
 * Provides the Application by casting the application-qualified Context, and includes ApiModule so
 * its web-service bindings come along wherever this module is installed.
 */
package selvitec.lib.mvp.injection.module;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import selvitec.lib.mvp.injection.qualifier.ApplicationContext;
import selvitec.lib.mvp.injection.scope.PerApplication;

@Module(includes = {ApiModule.class})
public class AppModule {

    @PerApplication
    @Provides
    static Application application(@ApplicationContext Context context) {
        // The context must actually be an Application instance, otherwise this cast throws
        // ClassCastException.
        return (Application) context;
    }
}
