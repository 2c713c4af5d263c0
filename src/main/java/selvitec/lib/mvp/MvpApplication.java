/*
 * Application class that prepares process-wide services and owns the dependency-injection graph.
 * attachBaseContext installs MultiDex before onCreate runs. onCreate sets up LeakCanary, the
 * ThreeTen time-zone data and, on API 19, an updated security provider. Callers reach the graph
 * through get(context).getComponent(), which builds it once on first use unless setComponent
 * supplied one.
 */
package selvitec.lib.mvp;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.google.android.gms.security.ProviderInstaller;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import selvitec.lib.mvp.injection.component.AppComponent;
import selvitec.lib.mvp.injection.component.DaggerAppComponent;
import selvitec.lib.mvp.injection.module.ContextModule;
import selvitec.lib.mvp.injection.module.NetworkModule;

public class MvpApplication extends Application {

    private static final boolean DEVELOPER_MODE = true;
    private AppComponent mAppComponent;
    private RefWatcher mRefWatcher;

    public static MvpApplication get(Context context) {
        // The cast throws ClassCastException if the process's application object is not an
        // MvpApplication.
        return (MvpApplication) context.getApplicationContext();
    }

    public static RefWatcher getRefWatcher(Context context) {
        MvpApplication application = (MvpApplication) context.getApplicationContext();
        // Null in the LeakCanary analyzer process, because onCreate returns there before install.
        return application.mRefWatcher;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The heap-analysis process skips all further setup, so nothing below runs in it.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        mRefWatcher = LeakCanary.install(this);

        AndroidThreeTen.init(this);

        // Updates the security provider on API 19 devices
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            try {
                // Failures, such as Google Play services being unavailable, are only logged, and
                // startup continues with the existing provider.
                ProviderInstaller.installIfNeeded(this);
            } catch (Exception e) {
                Log.e("EXCEPTIONNN", e.getMessage() + " ");
            }
        }

    }

    public AppComponent getComponent() {
        if (mAppComponent == null) {
            // An "api.url" system property, when set, overrides BuildConfig.API_URL as the network
            // base URL.
            mAppComponent = DaggerAppComponent
                    .builder()
                    .contextModule(new ContextModule(this))
                    .networkModule(new NetworkModule(System.getProperty("api.url", BuildConfig.API_URL)))
                    .build();
        }
        return mAppComponent;
    }

    /**
     * Replaces the graph outright; getComponent then returns this one and does not rebuild while
     * it is non-null.
     */
    public void setComponent(AppComponent appComponent) {
        mAppComponent = appComponent;
    }

    private void initOnDebug() {
    }
}
