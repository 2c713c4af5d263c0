/*
 * Builds a DataManager from five providers. get() resolves each provider in turn and passes the
 * results to DataManagerModule.dataManager, rejecting a null result. DaggerAppComponent constructs
 * it through create with DoubleCheck-wrapped providers, so resolving one DataManager can build
 * both HTTP chains, the preferences helper and the Application.
 */
package selvitec.lib.mvp.injection.module;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.local.PreferencesHelper;
import selvitec.lib.mvp.data.remote.WebService;

import javax.inject.Provider;

public final class DataManagerModule_DataManagerFactory implements Factory<DataManager> {
  /**
   * This provider and longWebServiceProvider have the same type, so only position tells them
   * apart: the first constructor argument is the default service and the second is the long one.
   */
  private final Provider<WebService> webServiceProvider;

  private final Provider<WebService> longWebServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public DataManagerModule_DataManagerFactory(
      Provider<WebService> webServiceProvider,
      Provider<WebService> longWebServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.webServiceProvider = webServiceProvider;
    this.longWebServiceProvider = longWebServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DataManager get() {
    // Each call resolves all five providers in argument order and builds a new DataManager;
    // holding a single instance is left to DoubleCheck in the component.
    return Preconditions.checkNotNull(
        DataManagerModule.dataManager(
            webServiceProvider.get(),
            longWebServiceProvider.get(),
            preferencesHelperProvider.get(),
            gsonProvider.get(),
            applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataManager> create(
      Provider<WebService> webServiceProvider,
      Provider<WebService> longWebServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Same positional order as the constructor; passing the two WebService providers in the wrong
    // order would compile and silently swap the services.
    return new DataManagerModule_DataManagerFactory(
        webServiceProvider,
        longWebServiceProvider,
        preferencesHelperProvider,
        gsonProvider,
        applicationProvider);
  }

  /** Proxies {@link DataManagerModule#dataManager(WebService, WebService, PreferencesHelper, Gson, Application)}. */
  public static DataManager proxyDataManager(
      WebService webService,
      WebService longWebService,
      PreferencesHelper preferencesHelper,
      Gson gson,
      Application application) {
    // Unlike get(), this calls the module method directly and applies no null check to its result.
    return DataManagerModule.dataManager(
        webService, longWebService, preferencesHelper, gson, application);
  }
}
