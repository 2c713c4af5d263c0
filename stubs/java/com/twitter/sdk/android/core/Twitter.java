// Stand-in for com.twitter.sdk.android.core.Twitter (Twitter kit), for this project: keeps the
// configuration given at start-up and logs through its logger.
package com.twitter.sdk.android.core;

import android.util.Log;

public final class Twitter {

    private static volatile TwitterConfig sConfig;

    private Twitter() {
    }

    public static void initialize(TwitterConfig config) {
        sConfig = config;
        config.logger.log(Log.DEBUG, "Twitter", "initialized (debug=" + config.debug + ")");
    }
}
