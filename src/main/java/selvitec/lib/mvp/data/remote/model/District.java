/*
 * District is an IstatCode with a nested province, read by Gson. Its toString builds a readable
 * place label from the district, province and region names.
 */
package selvitec.lib.mvp.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class District extends IstatCode {

    @Expose
    @SerializedName("province")
    Province province;

    public Province getProvince() {
        return province;
    }

    /**
     * Parts are joined with ", " and added only when present. District "A" in province "B" in
     * region "C" gives "A, B, C". With no region it gives "A, B", and with no province just "A".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getName());
        if (getProvince() != null) {
            sb.append(", ").append(getProvince().getName());
            if (getProvince().getRegion() != null)
                sb.append(", ").append(getProvince().getRegion().getName());
        }
        return sb.toString();
    }
}
