/*
 * Read-only result of a check call, parsed from the force, link and title keys.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckResponse {

    /**
     * Stays false when the key is absent, because the no-argument constructor leaves the primitive
     * at its default.
     */
    @SerializedName("force")
    @Expose
    boolean force;

    @SerializedName("link")
    @Expose
    String link;

    @SerializedName("title")
    @Expose
    String title;

    public CheckResponse() {

    }

    public boolean isForce() {
        return force;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
