/*
 * Turns incoming Firebase Cloud Messaging data messages into a single system notification that
 * opens the notification list. onMessageReceived reads the "id", "title" and "text" entries of the
 * data map. Only when the id is a digit string does it build an intent carrying that id as an int
 * and hand it to showNotification. showNotification wraps the intent in a PendingIntent and makes
 * sure the default channel exists on Android 8.0 and later. It then posts under the fixed
 * Constants.NOTIFICATION_ID, so each new push replaces the one before.
 */
package com.garbevex.tivusat.service.pushnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garbevex.tivusat.Constants;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.notification.list.NotificationListActivity;

import selvitec.lib.mvp.util.Logger;

import org.apache.commons.lang3.StringUtils;

public class PushFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Logger.d("onNewToken received");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages with an empty data map, such as notification-only messages, are ignored and
        // post nothing.
        if (remoteMessage.getData().size() > 0) {
            String pushNotificationId = remoteMessage.getData().get("id");
            String pushNotificationTitle = remoteMessage.getData().get("title");
            String pushNotificationText = remoteMessage.getData().get("text");

            if(pushNotificationId != null) {
                try {
                    // isNumeric rejects null, empty and signed strings such as "-5". A digit
                    // string beyond int range, e.g. "3000000000", passes here but makes
                    // Integer.valueOf throw; the catch below logs that and no notification is
                    // shown.
                    if (StringUtils.isNumeric(pushNotificationId)) {
                        Bundle extras;

                        extras = new Bundle(1);
                        extras.putInt("PUSH_NOTIFICATION_ID", Integer.valueOf(pushNotificationId));

                        Intent deepLinkIntent = new Intent(this, NotificationListActivity.class);
                        // CLEAR_TOP together with SINGLE_TOP reuses a running
                        // NotificationListActivity instead of stacking a second copy of it.
                        deepLinkIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        deepLinkIntent.putExtras(extras);

                        showNotification(pushNotificationTitle, pushNotificationText, deepLinkIntent);
                    }
                }catch(Exception e)
                {
                    Logger.log(e);
                }
            }
        }
    }

    public void showNotification(String title, String text, Intent deepLinkIntent){

        // Request code 0 with FLAG_UPDATE_CURRENT gives every call the same PendingIntent with its
        // extras replaced, so tapping any visible notification delivers the id of the latest
        // message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, deepLinkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        getResources();
        Notification notification  = new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setTicker(getString(R.string.app_name))
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setChannelId(getString(R.string.default_notification_channel_id))
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // On API 26+ a notification posted to a channel that does not exist is not shown, so the
        // channel is created before notify; creating it again with the same values changes
        // nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (notificationManager != null) {

                notificationManager.createNotificationChannel(new NotificationChannel(getString(R.string.default_notification_channel_id),
                        getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
        }

        if (notificationManager != null)
            notificationManager.notify(Constants.NOTIFICATION_ID, notification);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }
}
