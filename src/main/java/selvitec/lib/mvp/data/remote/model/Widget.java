/*
 * Widget is a serializable model for one configurable widget, read by Gson. It carries its items
 * as a WidgetData list, plus display settings and a link to the complete data. Order, checked
 * state and the data list can be changed after loading, while the other fields stay as read.
 */
package selvitec.lib.mvp.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Widget implements Serializable {
    @Expose
    @SerializedName("id")
    int widgetId;
    @Expose
    @SerializedName("label")
    String label;
    @Expose
    @SerializedName("slug")
    String slug;
    @Expose
    @SerializedName("fixed")
    boolean fixed;
    @Expose
    @SerializedName("scroll")
    String scroll;
    @Expose
    @SerializedName("type")
    String type;
    @Expose
    @SerializedName("data")
    List<WidgetData> widgetDataList;
    /**
     * Set from JSON and changeable later through setOrder, so callers can reorder widgets.
     */
    @Expose
    @SerializedName("order")
    int order;
    /**
     * The initializer runs in the implicit no-arg constructor that Gson can use. A widget whose
     * JSON has no "checked" key therefore stays checked (true), unlike the other booleans, which
     * default to false.
     */
    @Expose
    @SerializedName("checked")
    boolean checked = true;

    @Expose
    @SerializedName("hidden")
    boolean hidden;

    /**
     * The JSON key "complete_data" fills this link string.
     */
    @Expose
    @SerializedName("complete_data")
    String allWidgetLink;

    public int getWidgetId() {
        return widgetId;
    }

    public String getLabel() {
        return label;
    }

    public String getSlug() {
        return slug;
    }

    public boolean isFixed() {
        return fixed;
    }

    public String getScroll() {
        return scroll;
    }

    public String getType() {
        return type;
    }

    public List<WidgetData> getWidgetDataList() {
        return widgetDataList;
    }

    /**
     * Replaces the list reference, for example after items are loaded separately from the widget.
     */
    public void setWidgetDataList(List<WidgetData> widgetDataList) {
        this.widgetDataList = widgetDataList;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getAllWidgetLink() {
        return allWidgetLink;
    }

    /**
     * Returns the label, so string conversion shows the widget's display name.
     */
    @Override
    public String toString() {
        return getLabel();
    }
}
