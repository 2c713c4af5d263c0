/*
 * Parses the events key into WidgetData items, so its JSON shape matches GetEventListResponse but
 * with a different element type.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selvitec.lib.mvp.data.remote.model.WidgetData;

import java.io.Serializable;
import java.util.List;

public class GetWidgetListResponse implements Serializable {

    @SerializedName("events")
    @Expose
    private List<WidgetData> eventList;

    public GetWidgetListResponse() {
    }

    public List<WidgetData> getEventList() {
        return eventList;
    }
}
