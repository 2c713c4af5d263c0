/*
 * Maps the colors array to SectionColor items; the list is null, not empty, when the response
 * omits the key.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selvitec.lib.mvp.data.remote.model.SectionColor;

import java.io.Serializable;
import java.util.List;

public class GetColorListResponse implements Serializable {

    @SerializedName("colors")
    @Expose
    List<SectionColor> colorList;

    public GetColorListResponse() {
    }

    public List<SectionColor> getColorList() {
        return colorList;
    }
}
