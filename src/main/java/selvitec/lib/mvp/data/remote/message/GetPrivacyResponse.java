/*
 * Holds the value of the pdf key, returned by getPdfPrivacy.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetPrivacyResponse implements Serializable {

    @SerializedName("pdf")
    @Expose
    String pdfPrivacy;

    public GetPrivacyResponse() {

    }

    public String getPdfPrivacy() {
        return pdfPrivacy;
    }
}
