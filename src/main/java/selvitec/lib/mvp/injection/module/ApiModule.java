package selvitec.lib.mvp.injection.module;

import dagger.Module;
import dagger.Provides;

import selvitec.lib.mvp.data.remote.WebService;
import selvitec.lib.mvp.injection.qualifier.DefaultWebService;
import selvitec.lib.mvp.injection.qualifier.LongWebService;
import selvitec.lib.mvp.injection.scope.PerApplication;

import retrofit2.Retrofit;

// Note: @Module(includes = NetworkModule.class)
// because we are using NetworkModule's retrofit objects
@Module(includes = NetworkModule.class)
public class ApiModule {

    /***
     * The type qualifiers tell apart the two WebService instances,
     * each built from the Retrofit object with the same qualifier.
     * @return an instance of WebService
     */
    @Provides
    @PerApplication
    @DefaultWebService
    static WebService webService(@DefaultWebService Retrofit retrofit) {
        // Both services use the same interface. Only the Retrofit passed in, and so its client,
        // differs.
        return retrofit.create(WebService.class);
    }

    /**
     * Without the matching qualifier on the parameter, this would request an unqualified Retrofit
     * instead of the long one.
     */
    @Provides
    @PerApplication
    @LongWebService
    static WebService longWebService(@LongWebService Retrofit retrofit) {
        return retrofit.create(WebService.class);
    }
}
