/*
 * Builds the SessionManager from the DataManager, and the PerApplication scope keeps one instance
 * per component that holds that scope.
 */
package selvitec.lib.mvp.injection.module;

import dagger.Module;
import dagger.Provides;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.injection.scope.PerApplication;

@Module
public class SessionManagerModule {

    @Provides
    @PerApplication
    static SessionManager sessionManager(DataManager dataManager) {
        return new SessionManager(dataManager);
    }
}
