/*
 * Update body that wraps a Profile under the profile key; setProfile must be called before
 * sending, or profile stays null.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selvitec.lib.mvp.data.remote.model.Profile;

public class PutUserRequest extends GenericRequest {

    @SerializedName("profile")
    @Expose
    Profile profile;

    public PutUserRequest() {

    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }
}
