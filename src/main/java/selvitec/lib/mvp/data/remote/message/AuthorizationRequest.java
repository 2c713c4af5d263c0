/*
 * Holds a password-grant token request: client id, secret and grant type come from Constants as
 * field initializers, so the caller supplies only the username and password.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selvitec.lib.mvp.Constants;

/**
 * Post Authorization Request : Class with authorization request parameters
 */

public class AuthorizationRequest {

    @SerializedName("client_id")
    @Expose
    String clientId = Constants.CLIENT_ID;

    @SerializedName("client_secret")
    @Expose
    String clientSecret = Constants.CLIENT_SECRET;

    @SerializedName("grant_type")
    @Expose
    String grantType = Constants.GRANT_TYPE_PASSWORD;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("password")
    @Expose
    private String password;

    /**
     * Stores the credentials as given, with no trimming or null check, so whatever the caller
     * passes is what gets serialized.
     */
    public AuthorizationRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
