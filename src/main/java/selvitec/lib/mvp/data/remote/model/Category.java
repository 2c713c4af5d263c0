/*
 * Category is a serializable model for a JSON category object, read by Gson. The getters for its
 * three icon sizes turn a stored relative path into a full address by adding a fixed media prefix.
 */
package selvitec.lib.mvp.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {
    /**
     * Fixed category value kept with the model so other code can compare against it without
     * repeating the literal.
     */
    public static final String CATEGORY_OTHERS = "varie";

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("slug")
    private String slug;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("icon2x")
    private String icon2x;
    @Expose
    @SerializedName("icon3x")
    private String icon3x;

    public int getId() {
        return id;
    }

    public String getSlug() {
        return slug;
    }

    public String getName() {
        return name;
    }

    /**
     * A null path stays null instead of becoming a prefixed string. Otherwise the prefix is added
     * in front, so "x.png" becomes the prefix followed by "x.png". The two getters below follow
     * the same rule.
     */
    public String getIcon() {
        return icon != null ? "http://media.example/" + icon : icon;
    }

    public String getIcon2x() {
        return icon2x != null ? "http://media.example/" + icon2x : icon2x;
    }

    public String getIcon3x() {
        return icon3x != null ? "http://media.example/" + icon3x : icon3x;
    }
}
