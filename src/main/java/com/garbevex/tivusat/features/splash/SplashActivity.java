package com.garbevex.tivusat.features.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.base.TivuBaseActivity;
import com.garbevex.tivusat.features.main.MainActivity;
import com.garbevex.tivusat.injection.component.ActivityComponent;

import selvitec.lib.mvp.data.SessionManager;

import javax.inject.Inject;

/**
 * Shows the splash layout for SPLASH_TIME_OUT ms, then opens MainActivity and finishes itself.
 */
public class SplashActivity extends TivuBaseActivity {

    /**
     * Tempo ms prima che chiuda la SplashScreen
     */
    private static final int SPLASH_TIME_OUT = 3000;

    @Inject
    SessionManager mSessionManager;

    private final Handler mHandler = new Handler();

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_splashscreen;
    }

    /**
     * There is no presenter here, so attach and detach have nothing to do.
     */
    @Override
    protected void attachView() {

    }

    @Override
    protected void detachPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //forzo il garbage collector all'avvio dello splash
        System.gc();

        //dopo il timeout apre la MainActivity e chiude lo splash
        mHandler.postDelayed(() -> {

            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(i);

            // finish() runs after startActivity, so Back from MainActivity does not return to the
            // splash.
            finish();
        }, SPLASH_TIME_OUT);

    }

    @Override
    protected void onDestroy() {
        // A splash closed or recreated before the timeout opens nothing; a new one posts again.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
