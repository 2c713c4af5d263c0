/*
 * Adds the notifications array to the inherited message, so one parse yields both the list and any
 * server message.
 */
package selvitec.lib.mvp.data.remote.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selvitec.lib.mvp.data.remote.model.Notification;

import java.util.List;

public class GetNotificationListResponse extends GenericResponse {

    @SerializedName("notifications")
    @Expose
    private List<Notification> notificationList;

    public GetNotificationListResponse() {
    }

    public List<Notification> getNotificationList() {
        return notificationList;
    }
}
