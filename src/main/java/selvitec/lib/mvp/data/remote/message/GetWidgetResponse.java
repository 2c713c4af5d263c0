/*
 * One page of widgets with its slug, label and banners, either parsed from JSON or built around a
 * given widget list.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selvitec.lib.mvp.data.remote.model.Banner;
import selvitec.lib.mvp.data.remote.model.Widget;

import java.io.Serializable;
import java.util.List;

public class GetWidgetResponse implements Serializable {

    @SerializedName("widgets")
    @Expose
    private List<Widget> widgetList;

    /**
     * The constructor leaves slug and label at home and Home; parsed values for these keys replace
     * them.
     */
    @SerializedName("slug")
    @Expose
    private String slug = "home";

    @SerializedName("label")
    @Expose
    private String label = "Home";

    @SerializedName("banners")
    @Expose
    private List<Banner> bannerList;

    /**
     * Stores the list reference without copying, so later changes to the caller's list show here,
     * and leaves bannerList null.
     */
    public GetWidgetResponse(List<Widget> widgetList) {
        this.widgetList = widgetList;
    }

    public List<Widget> getWidgetList() {
        return widgetList;
    }

    public String getSlug() {
        return slug;
    }

    public String getLabel() {
        return label;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }
}
