/*
 * Supplies the application-scoped DataManager and PreferencesHelper. DataManager is assembled from
 * both qualified WebService instances, the PreferencesHelper provided here, Gson and the
 * Application; the helper itself is built from the application-qualified Context.
 */
package selvitec.lib.mvp.injection.module;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.local.PreferencesHelper;
import selvitec.lib.mvp.data.remote.WebService;
import selvitec.lib.mvp.injection.qualifier.ApplicationContext;
import selvitec.lib.mvp.injection.qualifier.DefaultWebService;
import selvitec.lib.mvp.injection.qualifier.LongWebService;
import selvitec.lib.mvp.injection.scope.PerApplication;

@Module
public class DataManagerModule {

    /*** DataManager is provided once per application */
    @Provides
    @PerApplication
    static DataManager dataManager(
            @DefaultWebService WebService webService,
            @LongWebService WebService longWebService,
            PreferencesHelper preferencesHelper,
            Gson gson,
            Application application) {
        // The qualifiers on the parameters are the only thing separating the two WebService
        // arguments, which are passed to the constructor in default-then-long order.
        return new DataManager(webService, longWebService, preferencesHelper, gson, application);
    }

    @PerApplication
    @Provides
    static PreferencesHelper preferencesHelper(@ApplicationContext Context context) {
        // Every call builds a new helper; one instance per application depends on the component
        // caching this binding.
        return new PreferencesHelper(context);
    }
}
