/*
 * Wraps the events array as Event items; the getter returns the parsed list itself, so changes
 * made by callers alter this response.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selvitec.lib.mvp.data.remote.model.Event;

import java.io.Serializable;
import java.util.List;

public class GetEventListResponse implements Serializable {

    @SerializedName("events")
    @Expose
    private List<Event> eventList;

    public GetEventListResponse() {
    }

    public List<Event> getEventList() {
        return eventList;
    }
}
