/*
 * Built locally as well as parsed: the constructor wraps the given widgets in one
 * GetWidgetResponse, so the settings list starts with exactly that single page.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selvitec.lib.mvp.data.remote.model.Widget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetSettingsResponse implements Serializable {

    @SerializedName("settings")
    @Expose
    private List<GetWidgetResponse> widgetList = new ArrayList<>();

    /**
     * The wrapped page keeps its slug home and label Home, and its banner list stays null.
     */
    public GetSettingsResponse(List<Widget> widgetList) {
        this.widgetList.add(new GetWidgetResponse(widgetList));
    }

    public List<GetWidgetResponse> getWidgetList() {
        return widgetList;
    }
}
