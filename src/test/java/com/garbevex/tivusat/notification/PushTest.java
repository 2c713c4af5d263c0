/*
 * Tests incoming push messages on both FCM and HMS. The service registered in the manifest is fed
 * a message and must post exactly one system notification. Tapping that notification sends its
 * PendingIntent, which opens the notification list and then the detail. An FCM data message
 * carries only a numeric "id", whose detail is then loaded from the server and marked read. An HMS
 * message carries its own title, text, link and image. Other tests cover a new HMS token reaching
 * the server, FCM messages without a numeric id posting nothing, a tap while the list is already
 * open, and an id the server does not have.
 */
package com.garbevex.tivusat.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.AppTest;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.notification.detail.NotificationDetailActivity;
import com.garbevex.tivusat.features.notification.list.NotificationListActivity;
import com.garbevex.tivusat.service.pushnotification.PushFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.huawei.hms.push.HmsMessageService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    @Test
    public void fcmDataMessageNotifiesAndTapOpensListThenServerDetail() throws Exception {
        // The server's id for the new notification is what the push message carries.
        int id = server.addNotification("Nuovo film stasera", "In prima serata su Cinema Uno");
        Class<FirebaseMessagingService> fcm = registeredFor("com.google.firebase.MESSAGING_EVENT");
        // The service is resolved through the manifest rather than named, so the test also checks
        // the registration.
        Robolectric.buildService(fcm).create().get().onMessageReceived(new RemoteMessage(fcmExtras(String.valueOf(id), "Nuovo film stasera", "In prima serata")));

        NotificationDetailActivity detail = tap(posted("Nuovo film stasera", "In prima serata"));
        // The full text "In prima serata su Cinema Uno" exists only on the server, so seeing it
        // proves the detail was loaded by id.
        AppRunner.waitFor("the pushed notification's detail", () -> server.isNotificationRead(id)
                && AppRunner.screenText(detail).contains("In prima serata su Cinema Uno"));
    }

    @Test
    public void hmsMessageNotifiesAndTapOpensListThenItsOwnDetail() throws Exception {
        Intent push = new Intent(HmsMessageService.ACTION_MESSAGING_EVENT)
                .putExtra("title", "Offerta Huawei").putExtra("text", "Solo per oggi")
                .putExtra("link", "www.example.org/offerta").putExtra("image_path", "http://img.example/o.jpg");
        // startCommand hands the intent to the service the way the system delivers an HMS message.
        Robolectric.buildService(registeredFor(HmsMessageService.ACTION_MESSAGING_EVENT), push).create().startCommand(0, 1);

        NotificationDetailActivity detail = tap(posted("Offerta Huawei", "Solo per oggi"));
        String screen = AppRunner.screenText(detail);
        assertTrue(screen, screen.contains("Offerta Huawei\nSolo per oggi"));
        click(detail, R.id.notificationdetail_more);
        assertEquals("http://www.example.org/offerta", AppRunner.startedIntent().getStringExtra("url"));
    }

    @Test
    public void hmsNewTokenIsRegisteredWithServer() throws Exception {
        startApp();
        Intent newToken = new Intent(HmsMessageService.ACTION_MESSAGING_EVENT).putExtra("token", "hms-nuovo-token");
        Robolectric.buildService(registeredFor(HmsMessageService.ACTION_MESSAGING_EVENT), newToken).create().startCommand(0, 1);

        AppRunner.waitFor("the new token on the server", () -> server.getDevice("hms-nuovo-token") != null);
        // The device is stored with type "HUAWEI", distinct from FCM devices.
        assertEquals("HUAWEI", server.getDevice("hms-nuovo-token").get("type"));
    }

    @Test
    public void fcmMessageWithoutNumericIdPostsNothing() {
        PushFirebaseMessagingService service = Robolectric.buildService(PushFirebaseMessagingService.class).create().get();
        // "promo" is not numeric and the second message has no id at all; neither may post a
        // notification.
        service.onMessageReceived(new RemoteMessage(fcmExtras("promo", "Titolo", "Testo")));
        service.onMessageReceived(new RemoteMessage(fcmExtras(null, "Titolo", "Testo")));

        assertTrue(notifications().isEmpty());
    }

    @Test
    public void pushTappedWhileListIsOpenOpensItsDetail() throws Exception {
        // The list is already created, started and resumed before the push arrives.
        ActivityController<NotificationListActivity> list = Robolectric.buildActivity(NotificationListActivity.class,
                new Intent(app(), NotificationListActivity.class)).setup();
        Robolectric.buildService(PushFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(fcmExtras("2", "Stasera il grande calcio", "Partita")));

        Notification notification = posted("Stasera il grande calcio", "Partita");
        notification.contentIntent.send();
        // The tap's started intent goes to the running list as a new intent, which must still
        // forward to the detail.
        list.newIntent(AppRunner.startedIntent());
        NotificationDetailActivity detail = AppRunner.showStarted(NotificationDetailActivity.class);
        AppRunner.waitFor("the pushed notification's detail",
                () -> AppRunner.screenText(detail).contains("Non perdere la partita della settimana"));
    }

    @Test
    public void pushForNotificationGoneFromServerOpensEmptyDetailQuietly() throws Exception {
        Robolectric.buildService(PushFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(fcmExtras("999", "Vecchia", "Non più sul server")));

        NotificationDetailActivity detail = tap(posted("Vecchia", "Non più sul server"));
        // Lets any late load or error dialog appear; the detail must stay blank and show no
        // message for id 999.
        AppRunner.settle(1500);
        assertEquals("", ((TextView) detail.findViewById(R.id.notificationdetail_title)).getText().toString());
        assertEquals("", dialogText(detail));
    }

    /** The extras of an FCM data message as the FCM intent delivers them. */
    private static Bundle fcmExtras(String id, String title, String text) {
        Bundle extras = new Bundle();
        extras.putString("from", "123456789012");
        extras.putString("google.message_id", "0:1700000000000000%abcdef");
        extras.putString("google.sent_time", String.valueOf(System.currentTimeMillis()));
        // The "id" key is left out entirely when id is null, not stored as null.
        if (id != null) extras.putString("id", id);
        extras.putString("title", title);
        extras.putString("text", text);
        return extras;
    }

    /** The one service that the manifest registers for the action. */
    @SuppressWarnings("unchecked")
    private static <T extends Service> Class<T> registeredFor(String action) throws Exception {
        // Only services of this app's package answer the action, and exactly one must be
        // registered.
        List<ResolveInfo> services = app().getPackageManager().queryIntentServices(
                new Intent(action).setPackage(app().getPackageName()), 0);
        assertEquals(1, services.size());
        // The class is loaded by its manifest name; the cast is unchecked, so a wrong T fails only
        // where it is used.
        return (Class<T>) Class.forName(services.get(0).serviceInfo.name);
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Notification posted(String title, String text) {
        // Exactly one notification must be posted, so an extra or missing post fails here.
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals(title, shadowOf(notification).getContentTitle().toString());
        assertEquals(text, shadowOf(notification).getContentText().toString());
        return notification;
    }

    /** Taps the system notification: the list opens and, on a phone, forwards to the detail. */
    private static NotificationDetailActivity tap(Notification notification) throws Exception {
        // Sending the content intent starts the list; on a phone the list then starts the detail.
        notification.contentIntent.send();
        AppRunner.showStarted(NotificationListActivity.class);
        return AppRunner.showStarted(NotificationDetailActivity.class);
    }
}
