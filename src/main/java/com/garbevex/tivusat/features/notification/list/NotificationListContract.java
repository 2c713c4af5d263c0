/*
 * Fixes the calls between the notification list screen and its presenter: the presenter loads the
 * list or a single notification, toggles the push subscription and registers the token, and
 * answers through the view methods.
 */
package com.garbevex.tivusat.features.notification.list;

import com.garbevex.tivusat.features.basemvp.MvpView;

import selvitec.lib.mvp.data.remote.message.GetNotificationListResponse;
import selvitec.lib.mvp.data.remote.message.GetNotificationResponse;
import selvitec.lib.mvp.data.remote.message.PostRegisterTokenRequest;

interface NotificationListContract {

    interface View extends MvpView {
        void showNotifications(GetNotificationListResponse response);
        void showNotification(GetNotificationResponse response);
        void enableBox(boolean enable);
        /**
         * Called after a successful token registration; the activity reloads the list in response.
         */
        void registerTokenSuccess();
    }

    interface Presenter {
        void getNotificationList(String token);
        void getNotification(int notifyId);
        void subscribeToPush(String token);
        void unsubscribeToPush(String token);
        void registerToken(PostRegisterTokenRequest request);
    }
}
