/*
 * Registers a push token together with a type label, sent under the type and token keys.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostRegisterTokenRequest
        extends GenericRequest {

    @SerializedName("type")
    @Expose
    String type;

    @SerializedName("token")
    @Expose
    String token;

    /**
     * Fixes the type to gcm; use the two-argument form for any other type.
     */
    public PostRegisterTokenRequest(String token) {
        super();
        this.type = "gcm";
        this.token = token;
    }

    public PostRegisterTokenRequest(String token, String type) {
        super();
        this.type = type;
        this.token = token;
    }
}
