/*
 * Body for a password reset, carrying only the username under the username key.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostResetPasswordRequest {

    @SerializedName("username")
    @Expose
    private String username;

    public PostResetPasswordRequest(String username) {
        this.username = username;
    }
}
