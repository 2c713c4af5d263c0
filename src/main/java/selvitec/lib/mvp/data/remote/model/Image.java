/*
 * Image is a serializable model for one image entry from JSON. It holds its address, size label,
 * numeric dimension, tag and priority, and has only getters.
 */
package selvitec.lib.mvp.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Image implements Serializable {
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("size")
    private String size;
    /**
     * Stored as a long, so values beyond the int range still fit.
     */
    @Expose
    @SerializedName("dimension")
    private long dimension;
    @Expose
    @SerializedName("tag")
    private String tag;
    @Expose
    @SerializedName("priority")
    private int priority;

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }

    public long getDimension() {
        return dimension;
    }

    public String getTag() {
        return tag;
    }

    public int getPriority() {
        return priority;
    }
}
