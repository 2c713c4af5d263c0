package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the OAuth token endpoint for every grant (password, refresh_token, social). The whole
 * object is stored as JSON by DataManager.saveToken and read back by getToken, so every field
 * survives the round trip. The keys are the standard OAuth2 ones, which the replacement server
 * writes as well.
 */
public class AuthorizationResponse {

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;

    /**
     * Lifetime of the access token in seconds; not read.
     */
    @SerializedName("expires_in")
    @Expose
    private long expiresIn;

    @SerializedName("token_type")
    @Expose
    private String tokenType;

    @SerializedName("scope")
    @Expose
    private String scope;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
