package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Post Refresh Token Request : class with request parameters
 */

public class PostRefreshTokenRequest {


    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;

    @SerializedName("client_id")
    @Expose
    String clientId = "YOUR_CLIENT_ID";

    @SerializedName("client_secret")
    @Expose
    String clientSecret = "YOUR_CLIENT_SECRET";

    @SerializedName("grant_type")
    @Expose
    String grantType = "refresh_token";

    /**
     * The token is sent as given; a null value leaves refresh_token without a usable value.
     */
    public PostRefreshTokenRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
