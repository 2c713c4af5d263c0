/*
 * Banner is a serializable model that Gson fills from a JSON banner object, with each field named
 * after its JSON key. It has no setters, so its values come only from deserialization. Equality
 * uses the id together with the update timestamp string, so two copies of one banner differ after
 * it is edited on the server.
 */
package selvitec.lib.mvp.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Banner implements Serializable {
    @Expose
    @SerializedName("id")
    private int bannerId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("horizontal_image")
    private String horizontal_image;
    @Expose
    @SerializedName("vertical_image")
    private String vertical_image;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("presence")
    private int presence;
    @Expose
    @SerializedName("updated_at")
    private String updatedDate;

    public int getBannerId() {
        return bannerId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getVertical_image() {
        return vertical_image;
    }

    public String getHorizontal_image() {
        return horizontal_image;
    }

    public String getUrl() {
        return url;
    }

    public int getPresence() {
        return presence;
    }

    /**
     * Private, so callers outside Banner cannot read the timestamp; equals is its only user here.
     */
    private String getUpdatedDate() {
        return updatedDate;
    }

    /**
     * Two banners match only when both the id and the raw updated_at text are equal. For example,
     * id 5 with "A" and id 5 with "B" are not equal. An object of any other class, or null, gives
     * false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Banner)
            return ((Banner) obj).getBannerId() == getBannerId() && ((Banner) obj).getUpdatedDate().equals(getUpdatedDate());
        else
            return false;
    }
}
