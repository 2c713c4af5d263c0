/*
 * Pairs a presenter that fetches one notification by integer id with a view that receives the
 * response through showNotification.
 */
package com.garbevex.tivusat.features.notification.detail;

import com.garbevex.tivusat.features.basemvp.MvpView;

import selvitec.lib.mvp.data.remote.message.GetNotificationResponse;

interface NotificationDetailContract {

    interface View extends MvpView {
        void showNotification(GetNotificationResponse response);
    }

    interface Presenter {
        void getNotification(int notificationId);
    }
}
