/*
 * Declares the calls in each direction between the preferences screen and its presenter: loading
 * and updating settings, and showing the settings or reporting a successful update.
 */
package com.garbevex.tivusat.features.mytivuon.preferences;

import com.garbevex.tivusat.features.basemvp.MvpView;

import selvitec.lib.mvp.data.remote.message.GetSettingsResponse;

interface PreferencesContract {

    interface View extends MvpView {
        void showSettings(GetSettingsResponse data);
        void updateSuccess();
    }

    interface Presenter {
        void getSettings();
        void updateSettings(GetSettingsResponse data);
    }
}
