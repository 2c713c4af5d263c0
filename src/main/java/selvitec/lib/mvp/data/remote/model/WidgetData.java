/*
 * WidgetData is one item inside a Widget. It extends Event with a title, description, image paths
 * for several screen sizes, three address fields and an on-air time window. It also adds two
 * flags, and its toString prefers the title.
 */
package selvitec.lib.mvp.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class WidgetData extends Event implements Serializable {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Four image variants for different screen sizes, stored as given with no prefix added.
     */
    @Expose
    @SerializedName("smartphone_img")
    private String smartPhoneImg;
    @Expose
    @SerializedName("small_tablet_img")
    private String smallTabletImg;
    @Expose
    @SerializedName("small_img")
    private String smallImg;
    @Expose
    @SerializedName("featured_img")
    private String featuredImg;

    @Expose
    @SerializedName("url_sito")
    private String siteUrl;
    @Expose
    @SerializedName("url_air")
    private String airUrl;
    @Expose
    @SerializedName("url_video")
    private String videoUrl;

    /**
     * Start and end of the on-air window. Gson parses both into Date values, and either is null
     * when its key is absent.
     */
    @Expose
    @SerializedName("onair")
    private Date dateStartOnAir;
    @Expose
    @SerializedName("onair_end")
    private Date dateEndOnAir;

    /**
     * The JSON key "publish_date" is read as a boolean flag, not as a date.
     */
    @Expose
    @SerializedName("publish_date")
    private boolean hasPublishDate;

    @Expose
    @SerializedName("is_only_tivusat")
    private boolean inOnlyTivusat;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSmartPhoneImg() {
        return smartPhoneImg;
    }

    public String getSmallTabletImg() {
        return smallTabletImg;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public String getFeaturedImg() {
        return featuredImg;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public String getAirUrl() {
        return airUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Date getDateStartOnAir() {
        return dateStartOnAir;
    }

    public Date getDateEndOnAir() {
        return dateEndOnAir;
    }

    public boolean isHasPublishDate() {
        return hasPublishDate;
    }

    public boolean isInOnlyTivusat() {
        return inOnlyTivusat;
    }

    /**
     * Uses the title when present; otherwise falls back to the string form from Event or Object.
     */
    @Override
    public String toString() {
        return getTitle() != null ? getTitle() :
         super.toString();
    }
}
