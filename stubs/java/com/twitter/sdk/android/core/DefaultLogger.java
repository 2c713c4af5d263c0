// Stand-in for com.twitter.sdk.android.core.DefaultLogger (Twitter kit), for this project: writes
// to android.util.Log the lines at or above the level it is given.
package com.twitter.sdk.android.core;

import android.util.Log;

public class DefaultLogger implements Logger {

    private final int mLogLevel;

    public DefaultLogger(int logLevel) {
        mLogLevel = logLevel;
    }

    @Override
    public void log(int priority, String tag, String msg) {
        if (priority >= mLogLevel) {
            Log.println(priority, tag, msg);
        }
    }
}
