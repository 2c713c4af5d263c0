/*
 * Holds the single event object of a detail response, or null if the key is absent.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selvitec.lib.mvp.data.remote.model.Event;

public class GetEventResponse {

    @SerializedName("event")
    @Expose
    private Event event;

    public GetEventResponse() {
    }

    public Event getEvent() {
        return event;
    }
}
