/*
 * SectionColor pairs a section key with a color string read from JSON.
 */
package selvitec.lib.mvp.data.remote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SectionColor implements Serializable {
    @Expose
    @SerializedName("section")
    String section;
    /**
     * The JSON key "hexa_color" fills color, stored as text with no parsing.
     */
    @Expose
    @SerializedName("hexa_color")
    String color;

    public String getSection() {
        return section;
    }

    public String getColor() {
        return color;
    }
}
