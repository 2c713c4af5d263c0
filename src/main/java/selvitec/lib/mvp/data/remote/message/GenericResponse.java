/*
 * Base response exposing the message key; several Get responses extend it to inherit that field.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GenericResponse implements Serializable {

    @SerializedName("message")
    @Expose
    String message;

    public GenericResponse() {
    }

    public String getMessage() {
        return message;
    }
}
