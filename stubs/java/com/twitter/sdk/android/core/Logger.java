// Stand-in for com.twitter.sdk.android.core.Logger (Twitter kit), for this project: where the kit
// writes its log lines.
package com.twitter.sdk.android.core;

public interface Logger {

    /** priority is an android.util.Log level. */
    void log(int priority, String tag, String msg);
}
