package selvitec.lib.mvp.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Facebook account, read with Gson from the Graph "me" reply; only the id is taken from it.
 * The access token is set locally after login and goes with the id into the social grant.
 */
public class FacebookUser {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("facebook_token")
    private String facebookToken;

    public String getId() {
        return id;
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }
}
