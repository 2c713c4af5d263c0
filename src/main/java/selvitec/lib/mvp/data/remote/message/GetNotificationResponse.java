/*
 * Single-notification response that also inherits the message key from GenericResponse.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selvitec.lib.mvp.data.remote.model.Notification;

public class GetNotificationResponse extends GenericResponse {

    @SerializedName("notification")
    @Expose
    Notification notification;

    public GetNotificationResponse() {
    }

    public Notification getNotification() {
        return notification;
    }
}
