package selvitec.lib.mvp.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A genre of a Program. Serializable, since a Program travels inside an Event through a Bundle.
 * Nothing reads it yet.
 */
public class Genre implements Serializable {

    @Expose
    @SerializedName("id")
    int id;
    @Expose
    @SerializedName("name")
    String name;
}
