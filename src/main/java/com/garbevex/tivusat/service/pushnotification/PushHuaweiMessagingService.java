/*
 * Receives Huawei Mobile Services push events and turns them into in-app broadcasts and system
 * notifications. New tokens are relayed inside the app through a LocalBroadcastManager broadcast,
 * so onCreate must run first to set broadcastManager. onMessageReceived copies the "title",
 * "text", "link" and "image_path" entries into a serializable Notification model and puts it in a
 * deep-link intent to the notification list. showNotification ensures the default channel exists
 * on Android 8.0 and later, then posts under the fixed Constants.NOTIFICATION_ID.
 */
package com.garbevex.tivusat.service.pushnotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.garbevex.tivusat.Constants;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.notification.list.NotificationListActivity;

import selvitec.lib.mvp.data.remote.model.Notification;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class PushHuaweiMessagingService extends HmsMessageService {

    private final String TAG = "HMS MESSAGE SERVICE";
    /**
     * Assigned in onCreate and null before it, so onNewToken relies on onCreate having run.
     */
    LocalBroadcastManager broadcastManager;

    @Override
    public void onCreate() {
        super.onCreate();
        broadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(TAG, "onNewToken received");

        // Null or empty tokens are dropped. A non-empty token is broadcast with action
        // "onNewToken" and carried in the "token" extra, for an in-app receiver to register with
        // the server.
        if(!TextUtils.isEmpty(token))
        {
            Log.d(TAG, "Registering token to server");
            Intent intent = new Intent("onNewToken");
            intent.putExtra("token", token);
            broadcastManager.sendBroadcast(intent);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (message == null) {
            Log.d(TAG, "Received message entity is null!");
            return;
        }

        Log.d(TAG, "onMessageReceived is called");

        // Keys missing from the map yield null, and those nulls flow unchanged into the
        // notification title, text and model below.
        Map<String, String> data = message.getDataOfMap(); // GET MESSAGE IN MAP

        String title = data.get("title");
        String text = data.get("text");
        String link = data.get("link");
        String image_path = data.get("image_path");

        try {
            if (StringUtils.isNumeric("9999")) {
                Bundle extras = new Bundle(1);

                // Every model built here gets id 1 and source "HUAWEI", since the payload read
                // above carries no id.
                Notification notification = new Notification(1, title, text, image_path, new Notification.Link(link), "HUAWEI");
                // The whole model travels as a Serializable extra, so the opened activity receives
                // the message content directly rather than an id.
                extras.putSerializable("HUAWEI_NOTIFICATION_RECEIVED", notification);

                Intent deepLinkIntent = new Intent(this, NotificationListActivity.class);
                deepLinkIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                deepLinkIntent.putExtras(extras);

                showNotification(title, text, deepLinkIntent);
            }
        }catch(Exception e)
        {
            Log.d(TAG, e.toString());
        }
    }

    public void showNotification(String title, String text, Intent deepLinkIntent){

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so every visible notification opens with the latest message's model.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, deepLinkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        getResources();
        android.app.Notification notification  = new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setTicker(getString(R.string.app_name))
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setDefaults(android.app.Notification.DEFAULT_ALL)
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

        // The same fixed id is used on every post, so a new message replaces the previous
        // notification rather than adding a second one.
        if (notificationManager != null)
            notificationManager.notify(Constants.NOTIFICATION_ID, notification);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }
}
