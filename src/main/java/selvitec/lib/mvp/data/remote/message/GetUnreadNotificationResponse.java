/*
 * Carries an unread count next to the inherited message.
 */
package selvitec.lib.mvp.data.remote.message;

public class GetUnreadNotificationResponse extends GenericResponse {


    /**
     * Without SerializedName the JSON key is the field name itself; the count defaults to zero
     * when absent.
     */
    private int notifications;

    public GetUnreadNotificationResponse() {
    }

    public int getNotifications() {
        return notifications;
    }

    public void setNotifications(int notifications) {
        this.notifications = notifications;
    }
}
