/*
 * Body for exchanging a refresh token: the caller supplies only the token, while client id, secret
 * and the refresh grant type come from Constants.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selvitec.lib.mvp.Constants;

/**
 * Post Refresh Token Request : class with request parameters
 */

public class PostRefreshTokenRequest {


    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;

    @SerializedName("client_id")
    @Expose
    String clientId = Constants.CLIENT_ID;

    @SerializedName("client_secret")
    @Expose
    String clientSecret = Constants.CLIENT_SECRET;

    @SerializedName("grant_type")
    @Expose
    String grantType = Constants.GRANT_TYPE_REFRESH_TOKEN;

    /**
     * No null check, so a missing refresh token is sent as given.
     */
    public PostRefreshTokenRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
