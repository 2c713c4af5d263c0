/*
 * SearchGenre groups a list of events under a genre name.
 */
package selvitec.lib.mvp.data.remote.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchGenre implements Serializable{
    @SerializedName("name")
    String name;
    @SerializedName("events")
    List<Event> eventList;

    public String getName() {
        return name;
    }

    public List<Event> getEventList() {
        return eventList;
    }
}
