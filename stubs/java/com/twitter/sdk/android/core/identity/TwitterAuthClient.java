// Stand-in for com.twitter.sdk.android.core.identity.TwitterAuthClient (Twitter kit), for this
// project: authorize signs in the one local account (TwitterSession.LOCAL_USER_ID) without any
// screen, makes it the active session and answers the callback on the main looper.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Runnable mPending;

    public TwitterAuthClient() {
    }

    public void authorize(Activity activity, final Callback<TwitterSession> callback) {
        mPending = () -> {
            mPending = null;
            TwitterSession session = new TwitterSession(
                    new TwitterAuthToken(TwitterSession.LOCAL_TOKEN, TwitterSession.LOCAL_SECRET),
                    TwitterSession.LOCAL_USER_ID, TwitterSession.LOCAL_USER_NAME);
            TwitterCore.getInstance().getSessionManager().setActiveSession(session);
            callback.success(new Result<>(session));
        };
        mMainHandler.post(mPending);
    }

    /** Drops an authorization whose answer has not been given yet. */
    public void cancelAuthorize() {
        if (mPending != null) {
            mMainHandler.removeCallbacks(mPending);
            mPending = null;
        }
    }

    /** The sign-in here opens no screen, so no result comes back to handle. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
