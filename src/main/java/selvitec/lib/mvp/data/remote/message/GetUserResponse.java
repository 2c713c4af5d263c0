/*
 * Holds the profile object plus the inherited message; getProfile returns null if the key is
 * missing.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selvitec.lib.mvp.data.remote.model.Profile;

public class GetUserResponse extends GenericResponse {

    @SerializedName("profile")
    @Expose
    Profile profile;

    public GetUserResponse() {
    }

    public Profile getProfile() {
        return profile;
    }
}
