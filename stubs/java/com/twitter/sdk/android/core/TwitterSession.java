// Stand-in for com.twitter.sdk.android.core.TwitterSession (Twitter kit), for this project: a
// signed-in user, and the one local account this build signs in with.
package com.twitter.sdk.android.core;

public class TwitterSession {

    /** The local account: user id 2000000000000002, screen name "mario_rossi". */
    public static final long LOCAL_USER_ID = 2000000000000002L;
    public static final String LOCAL_USER_NAME = "mario_rossi";
    public static final String LOCAL_TOKEN = "tw-local-token-2000000000000002";
    public static final String LOCAL_SECRET = "tw-local-secret-2000000000000002";

    private final TwitterAuthToken mAuthToken;
    private final long mUserId;
    private final String mUserName;

    public TwitterSession(TwitterAuthToken authToken, long userId, String userName) {
        mAuthToken = authToken;
        mUserId = userId;
        mUserName = userName;
    }

    public TwitterAuthToken getAuthToken() {
        return mAuthToken;
    }

    public long getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }
}
