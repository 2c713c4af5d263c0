/*
 * Sets up the application process. Base MvpApplication setup runs first. The method then returns
 * at once in LeakCanary's heap-analysis process; otherwise it activates Facebook app event logging
 * and initializes the Twitter SDK with debug mode and DEBUG-level logging.
 */
package com.garbevex.tivusat;

import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.squareup.leakcanary.LeakCanary;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterConfig;

import selvitec.lib.mvp.MvpApplication;

public class TivusatApplication extends MvpApplication {


    @Override
    public void onCreate() {
        // Runs before the LeakCanary check, so the base class setup happens in the analyzer
        // process too.
        super.onCreate();
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }

        // Reached only outside the analyzer process, so neither SDK is started there.
        initFacebook();
        initTwitter();

    }

    private void initFacebook() {
        AppEventsLogger.activateApp(this);
    }

    private void initTwitter() {
        TwitterConfig config = new TwitterConfig.Builder(this)
                .logger(new DefaultLogger(Log.DEBUG))
                .debug(true)
                .build();
        Twitter.initialize(config);
    }

    private void initFabric() {
    }
}
