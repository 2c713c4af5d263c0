package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the contact form, filled through setters. The keys are the snake_case forms of the
 * setter names, which the replacement server reads; every field that is never set is left out.
 */
public class PostContactRequest extends GenericRequest {

    @SerializedName("first_name")
    @Expose
    String firstName;

    @SerializedName("last_name")
    @Expose
    String lastName;

    @SerializedName("email")
    @Expose
    String email;

    @SerializedName("subject")
    @Expose
    String subject;

    @SerializedName("content")
    @Expose
    String content;

    @SerializedName("device")
    @Expose
    String device;

    @SerializedName("operating_system")
    @Expose
    String operatingSystem;

    @SerializedName("app_version")
    @Expose
    String appVersion;

    public PostContactRequest() {
        super();
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
