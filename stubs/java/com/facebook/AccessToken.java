// Stand-in for com.facebook.AccessToken (Facebook SDK), for this project: a signed-in user's
// token.
package com.facebook;

public class AccessToken {

    private final String mToken;
    private final String mUserId;

    public AccessToken(String token, String userId) {
        mToken = token;
        mUserId = userId;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUserId;
    }
}
