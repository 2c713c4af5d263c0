package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Post Authorization Request : Class with authorization request parameters
 */

public class AuthorizationRequest {

    @SerializedName("client_id")
    @Expose
    String clientId = "YOUR_CLIENT_ID";

    @SerializedName("client_secret")
    @Expose
    String clientSecret = "YOUR_CLIENT_SECRET";

    @SerializedName("grant_type")
    @Expose
    String grantType = "password";

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("password")
    @Expose
    private String password;

    /**
     * Both values are sent as given; nothing here checks for null or empty strings.
     */
    public AuthorizationRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
