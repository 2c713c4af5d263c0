/*
 * Province is an IstatCode with an identifier and a parent region, read by Gson. District uses it
 * to build its place label.
 */
package selvitec.lib.mvp.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Province extends IstatCode {

    @Expose
    @SerializedName("identifier")
    String identifier;
    /**
     * Typed as the base IstatCode, so only the inherited fields, such as the name read by
     * District.toString, are available.
     */
    @Expose
    @SerializedName("region")
    IstatCode region;

    public String getIdentifier() {
        return identifier;
    }

    public IstatCode getRegion() {
        return region;
    }
}
