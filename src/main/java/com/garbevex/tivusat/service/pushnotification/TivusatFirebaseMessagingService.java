/*
 * Posts system notifications for Firebase Cloud Messaging messages, choosing the path by payload
 * type. A message with any data entries goes to showNotification, which reads "id", "title" and
 * "text", deep-links to NotificationListActivity with the id as an int and posts under that id. A
 * message with only a notification payload goes to sendNotification(String), which shows the body
 * under the app name and opens MainActivity. sendNotification(Map) builds a two-level back stack
 * from MainActivity to the list and posts under a randomized id.
 */
package com.garbevex.tivusat.service.pushnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.main.MainActivity;
import com.garbevex.tivusat.features.notification.list.NotificationListActivity;

import selvitec.lib.mvp.Constants;
import selvitec.lib.mvp.util.Logger;

import java.util.Map;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;

public class TivusatFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.d("From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Logger.d("Message data payload: " + remoteMessage.getData());

            showNotification(remoteMessage.getData());
        }

        // Otherwise check if message contains a notification payload.
        else if (remoteMessage.getNotification() != null) {
            Logger.d("Message Notification Body: " + remoteMessage.getNotification().getBody());

            sendNotification(remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT makes this PendingIntent usable for a single launch.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(getString(R.string.app_name))
                        .setTicker(getString(R.string.app_name))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Fixed id 0, so each notification-only message replaces the previous one. No channel is
        // created on this path, so on API 26+ it depends on the default channel already existing,
        // for example from showNotification.
        if (notificationManager != null)
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    private void sendNotification(Map<String, String> data) {
        String channelId = getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(getString(R.string.app_name))
                        .setTicker(getString(R.string.app_name))
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setAutoCancel(true);

        String pushNotificationId = data.get("id");
        String pushNotificationTitle = data.get("title");
        String pushNotificationText = data.get("text");

        // These replace the app-name title set on the builder above; a missing key leaves a null
        // title or text.
        notificationBuilder.setContentTitle(pushNotificationTitle);
        notificationBuilder.setContentText(pushNotificationText);

        //handling deep link
        if(StringUtils.isNumeric(pushNotificationId)) {

            // A digit string beyond int range throws here, and nothing in this method catches it.
            int notificationId = Integer.valueOf(pushNotificationId);

            Intent firstIntent = new Intent(this, MainActivity.class);
            firstIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Intent secondIntent = new Intent(this, NotificationListActivity.class);
            secondIntent .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The id is passed as the original String, not as an int, unlike the
            // "PUSH_NOTIFICATION_ID" extra in showNotification.
            secondIntent .putExtra(Constants.IntentExtra.EXTRA_ID, pushNotificationId);

            // Build the stack
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntent(firstIntent);
            // Order matters: MainActivity is added first so it sits beneath
            // NotificationListActivity, and pressing back from the list returns to it.
            stackBuilder.addNextIntent(secondIntent);

            // Using the notification id as the request code gives each id its own PendingIntent,
            // so notifications with different ids keep separate extras.
            notificationBuilder.setContentIntent(stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT));
            // A time-seeded random int plus the id gives a differing notify id each time, so
            // repeated pushes stack instead of replacing. The sum may wrap past int range, which
            // only changes the id.
            int notificationNumber = new Random(System.currentTimeMillis()).nextInt() + notificationId;

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null)
                notificationManager.notify(notificationNumber /* ID of notification */, notificationBuilder.build());
        }
    }

    public void showNotification(Map<String, String> data){

        Intent intent = new Intent(this, NotificationListActivity.class);
        String pushNotificationId = data.get("id");
        String pushNotificationTitle = data.get("title");
        String pushNotificationText = data.get("text");
        // Only digit-string ids are attached. A digit string beyond int range makes parseInt throw
        // out of this method before anything is posted.
        if (StringUtils.isNumeric(pushNotificationId)) intent.putExtra("PUSH_NOTIFICATION_ID", Integer.parseInt(pushNotificationId));

        // Request code 0 with FLAG_UPDATE_CURRENT shares one PendingIntent whose extras the latest
        // message overwrites, so older notifications open with the newest id.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        getResources();
        Notification notification  = new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setTicker(getString(R.string.app_name))
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(pushNotificationTitle)
                .setContentText(pushNotificationText)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setChannelId(getString(R.string.default_notification_channel_id))
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (notificationManager != null) {

                notificationManager.createNotificationChannel(new NotificationChannel(getString(R.string.default_notification_channel_id),
                        getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
        }

        // The message id doubles as the notification id. A repeated id replaces its earlier
        // notification, distinct ids stack, and a non-numeric id posts nothing even though the
        // channel was created.
        if (notificationManager != null  && StringUtils.isNumeric(pushNotificationId))
            notificationManager.notify(Integer.parseInt(pushNotificationId), notification);
    }
}
