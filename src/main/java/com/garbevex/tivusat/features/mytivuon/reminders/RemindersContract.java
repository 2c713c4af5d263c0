/*
 * Pairs the reminders view and presenter: the presenter loads reminders and deletes one, and the
 * view receives the loaded widgets or the deleted event.
 */
package com.garbevex.tivusat.features.mytivuon.reminders;

import com.garbevex.tivusat.features.basemvp.MvpView;

import selvitec.lib.mvp.data.remote.message.GetWidgetResponse;
import selvitec.lib.mvp.data.remote.model.Event;

interface RemindersContract {

    interface View extends MvpView {
        void showData(GetWidgetResponse widgetResponse);

        void success(Event event);
    }

    interface Presenter {
        void getReminders();

        void deleteReminder(Event event);
    }


}
