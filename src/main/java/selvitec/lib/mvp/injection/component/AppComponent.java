package selvitec.lib.mvp.injection.component;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import dagger.Component;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.injection.module.AppModule;
import selvitec.lib.mvp.injection.module.DataManagerModule;
import selvitec.lib.mvp.injection.module.SessionManagerModule;
import selvitec.lib.mvp.injection.qualifier.ApplicationContext;
import selvitec.lib.mvp.injection.scope.PerApplication;

/***
 * AppComponent is the main component for our entire application
 * The scope of objects here will live through the application
 * These objects will be available to the components that depend on this one
 * These are the objects which will stay throughout our application life cycle
 */
@Component(modules = {AppModule.class, DataManagerModule.class, SessionManagerModule.class})
@PerApplication
public interface AppComponent {
    // The qualifier is part of the key. A plain, unqualified Context request does not match this
    // binding.
    @ApplicationContext
    Context context();

    Application application();

    DataManager dataManager();

    SessionManager sessionManager();

    // The same Gson instance the Retrofit builders and DataManager receive.
    Gson gson();
}
