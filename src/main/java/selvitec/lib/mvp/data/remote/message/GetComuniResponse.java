/*
 * Holds the districts array from the response.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.SerializedName;

import selvitec.lib.mvp.data.remote.model.District;

import java.io.Serializable;
import java.util.List;

public class GetComuniResponse implements Serializable {

    /**
     * Unlike its sibling fields this one has no Expose annotation, which matters only if the Gson
     * instance filters on Expose.
     */
    @SerializedName("districts")
    List<District> districtList;

    public GetComuniResponse() {
    }


    public List<District> getDistrictList() {
        return districtList;
    }


}
