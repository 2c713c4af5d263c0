/*
 * Defines the main screen's view and presenter pair. The presenter starts the check, token
 * registration, unread notification lookup, privacy acceptance and settings update. The view
 * receives each result through its callback: init, registerTokenSuccess, showUnreadNotification,
 * success and saveSettings.
 */
package com.garbevex.tivusat.features.main;

import com.garbevex.tivusat.features.basemvp.MvpView;

import selvitec.lib.mvp.data.remote.message.CheckResponse;
import selvitec.lib.mvp.data.remote.message.GetSettingsResponse;
import selvitec.lib.mvp.data.remote.message.GetUnreadNotificationResponse;
import selvitec.lib.mvp.data.remote.message.PostRegisterTokenRequest;

interface MainContract {

    interface View extends MvpView {
        /**
         * Receives the result of Presenter.check.
         */
        void init(CheckResponse response);

        void showUnreadNotification(GetUnreadNotificationResponse response);

        /**
         * Called after acceptPrivacy succeeds.
         */
        void success();

        void registerTokenSuccess();

        /**
         * Called after updateSettings succeeds.
         */
        void saveSettings(GetSettingsResponse response);
    }

    interface Presenter {
        void check();

        void registerToken(PostRegisterTokenRequest request);

        void getUnreadNotification(String containerName);

        void acceptPrivacy();

        void updateSettings(final GetSettingsResponse settings);
    }
}
