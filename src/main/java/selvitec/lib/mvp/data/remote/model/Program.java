/*
 * Program is a serializable, mutable model for a program, read from JSON by Gson or filled through
 * setters. It has an id, title, description, four address fields, and lists of Category and Genre
 * objects. Unlike Category and Channel, its getters return the address fields exactly as stored
 * and add no prefix.
 */
package selvitec.lib.mvp.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Program implements Serializable {
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("url_poster")
    private String posterUrl;
    @Expose
    @SerializedName("url_video")
    private String videoUrl;
    @Expose
    @SerializedName("url_web")
    private String webUrl;
    @Expose
    @SerializedName("url_live")
    private String liveUrl;
    /**
     * Lists are null when their key is absent; an empty JSON array gives an empty list.
     */
    @Expose
    @SerializedName("categories")
    private List<Category> categoryList;
    @Expose
    @SerializedName("genres")
    private List<Genre> genreList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }

    public List<Genre> getGenreList() {
        return genreList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    /**
     * Stores the given list reference itself with no copy, so later changes to that list also show
     * through getCategoryList. setGenreList works the same way.
     */
    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }

    public void setGenreList(List<Genre> genreList) {
        this.genreList = genreList;
    }
}
