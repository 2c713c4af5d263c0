// Part of the Facebook SDK stand-in, for this project: the one local account the stand-in
// sign-in answers with, and its access token.
package com.facebook;

public final class LocalFacebookAccount {

    public static final String ID = "1000000000000001";
    public static final String NAME = "Mario Rossi";
    public static final String FIRST_NAME = "Mario";
    public static final String LAST_NAME = "Rossi";
    public static final String TOKEN = "fb-local-token-1000000000000001";

    private LocalFacebookAccount() {
    }

    public static AccessToken accessToken() {
        return new AccessToken(TOKEN, ID);
    }
}
