// Stand-in for com.twitter.sdk.android.core.TwitterConfig (Twitter kit), for this project: the
// settings given to Twitter.initialize.
package com.twitter.sdk.android.core;

import android.content.Context;
import android.util.Log;

public class TwitterConfig {

    final Context context;
    final Logger logger;
    final boolean debug;

    private TwitterConfig(Builder builder) {
        context = builder.context;
        logger = builder.logger != null ? builder.logger : new DefaultLogger(Log.INFO);
        debug = builder.debug;
    }

    /**
     * Unlike the kit's builder, this one has no setters for an auth config or an executor.
     */
    public static class Builder {
        private final Context context;
        private Logger logger;
        private boolean debug;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder logger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(this);
        }
    }
}
