/*
 * Channel is a serializable model for a JSON channel object, read by Gson. It stores flags and
 * channel numbers for the dtt, sat and catchup variants, three icon paths and an optional nested
 * child channel. Equality and string conversion rely only on the id and the name.
 */
package selvitec.lib.mvp.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Channel implements Serializable {

    /**
     * Boxed, so a missing id stays null rather than 0.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("icon2x")
    private String icon2x;
    @Expose
    @SerializedName("iconMono")
    private String iconMono;

    @Expose
    @SerializedName("editor")
    private String editor;
    @Expose
    @SerializedName("locatorsSat")
    private String locatorsSat;
    @Expose
    @SerializedName("locatorsDtt")
    private String locatorsDtt;

    /**
     * Gson leaves a primitive at its Java default when its key is missing, so an absent flag reads
     * as false and an absent channel number as 0.
     */
    @Expose
    @SerializedName("is_dtt")
    private boolean isDtt;
    @Expose
    @SerializedName("is_sat")
    private boolean isSat;

    @Expose
    @SerializedName("channel_dtt")
    private int dttChannel;
    @Expose
    @SerializedName("channel_sat")
    private int satChannel;
    @Expose
    @SerializedName("channel_catchup")
    private int catchupChannel;

    @Expose
    @SerializedName("is_catchup")
    private boolean isCatchup;
    @Expose
    @SerializedName("is_primary_sat")
    private boolean isPrimarySat;
    @Expose
    @SerializedName("is_primary_dtt")
    private boolean isPrimaryDtt;
    @Expose
    @SerializedName("is_hd")
    private boolean isHd;
    /**
     * Nested object of the same type, parsed recursively by Gson. It is null when the key is
     * absent.
     */
    @Expose
    @SerializedName("channel_child")
    private Channel channelChild;
    @Expose
    @SerializedName("description")
    private String description;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Adds the fixed media prefix to the stored relative path, with no null check. getIcon2x and
     * getIconMono build their results the same way.
     */
    public String getIcon() {
        return "http://media.example/" + icon;
    }

    public String getIcon2x() {
        return "http://media.example/" + icon2x;
    }

    public String getIconMono() {
        return "http://media.example/" + iconMono;
    }

    public String getEditor() {
        return editor;
    }

    public String getLocatorsSat() {
        return locatorsSat;
    }

    public String getLocatorsDtt() {
        return locatorsDtt;
    }

    public boolean isDtt() {
        return isDtt;
    }

    public boolean isSat() {
        return isSat;
    }

    public int getDttChannel() {
        return dttChannel;
    }

    public int getSatChannel() {
        return satChannel;
    }

    public int getCatchupChannel() {
        return catchupChannel;
    }

    public boolean isCatchup() {
        return isCatchup;
    }

    public boolean isHd() {
        return isHd;
    }

    public boolean isPrimarySat() {
        return isPrimarySat;
    }

    public boolean isPrimaryDtt() {
        return isPrimaryDtt;
    }

    public Channel getChannelChild() {
        return channelChild;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Two channels are equal when their Integer ids are equal by value, e.g. 7 and 7. Every other
     * field is ignored, and non-Channel arguments give false.
     */
    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj instanceof Channel) {
            isEqual = this.getId().equals(((Channel) obj).getId());
        }
        return isEqual;
    }

    /**
     * Returns the name, so concatenation and any String.valueOf call print just the channel name.
     */
    @Override
    public String toString() {
        return getName();
    }
}
