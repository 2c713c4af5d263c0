/*
 * Builds the body for a social-login token request from a FacebookUser, pairing the user's id and
 * token with the client credentials and social grant type from Constants, each under the key set
 * by its SerializedName.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selvitec.lib.mvp.Constants;
import selvitec.lib.mvp.data.model.FacebookUser;

public class AuthorizationFacebookRequest {

    @SerializedName("facebookid")
    @Expose
    String facebookID;

    @SerializedName("client_id")
    @Expose
    String clientId = Constants.CLIENT_ID;

    @SerializedName("client_secret")
    @Expose
    String clientSecret = Constants.CLIENT_SECRET;

    @SerializedName("grant_type")
    @Expose
    String grantType = Constants.GRANT_TYPE_SOCIAL;

    @SerializedName("facebook_token")
    @Expose
    String facebookToken;

    /**
     * Reads both values once, so later changes to the user do not reach this request; a null user
     * throws NullPointerException here.
     */
    public AuthorizationFacebookRequest(FacebookUser user) {
        facebookID = user.getId();
        facebookToken = user.getFacebookToken();
    }
}
