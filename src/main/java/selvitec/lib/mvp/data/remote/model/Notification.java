/*
 * Notification is a serializable message model read from JSON by Gson or built by hand through its
 * constructor. It also carries a nested Link, a read flag and a list of events. The image path is
 * expanded to a full address except for one notification type, whose paths are returned as stored.
 */
package selvitec.lib.mvp.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selvitec.lib.mvp.Constants;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Notification implements Serializable {
    @Expose
    @SerializedName("id")
    int id;
    @Expose
    @SerializedName("title")
    String title;
    @Expose
    @SerializedName("text")
    String text;
    @Expose
    @SerializedName("image_path")
    String imagePath;
    @Expose
    @SerializedName("link")
    Link link;
    @Expose
    @SerializedName("type")
    String type;
    /**
     * The only mutable state besides the constructor; it is changed through setRead.
     */
    @Expose
    @SerializedName("isRead")
    boolean isRead;
    @Expose
    @SerializedName("sent_at")
    Date sentAt;

    @SerializedName("events")
    @Expose
    List<Event> eventList;

    /**
     * Key names kept as constants so other code can look up these entries without repeating the
     * literals.
     */
    public static final String _ID = "id";
    public static final String _REDIRECT = "redirect";
    public static final String _TYPE = "type";

    /**
     * Sets six fields only; isRead stays false, and sentAt and eventList stay null until
     * deserialization or other code sets them.
     */
    public Notification(int id, String title, String text, String imagePath, Link link, String type) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.imagePath = imagePath;
        this.link = link;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public Date getSentAt() {
        return sentAt;
    }

    /**
     * A null path returns null. When the type equals the shared constant from Constants, the path
     * is returned unchanged. Otherwise the media prefix is added in front, so "p.jpg" becomes the
     * prefix plus "p.jpg".
     */
    public String getImagePath() {
        if (imagePath == null)
            return null;
        if (getType().equals(Constants.HUAWEI))
            return imagePath;
        else
            return "http://media.example/" + imagePath;
    }

    public Link getLink() {
        return link;
    }

    public List<Event> getEventList() {
        return eventList;
    }

    /**
     * Target of a notification, with a type and a url; INTERNAL is one known type value.
     */
    public static class Link implements Serializable {
        @Expose
        @SerializedName("type")
        String type;
        public static final String INTERNAL = "internal";
        @Expose
        @SerializedName("url")
        String url;

        /**
         * Sets only the url, so type stays null for links built here.
         */
        public Link(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
