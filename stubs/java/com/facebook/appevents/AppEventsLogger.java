// Stand-in for com.facebook.appevents.AppEventsLogger (Facebook SDK), for this project: records the
// names of the events logged, in order, for reading back.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppEventsLogger {

    private static final List<String> sLoggedEvents = Collections.synchronizedList(new ArrayList<>());

    private AppEventsLogger() {
    }

    /** Nothing to start here: events are only recorded. */
    public static void activateApp(Application application) {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        sLoggedEvents.add(eventName);
    }

    /** A copy of the event names recorded so far. */
    public static List<String> getLoggedEvents() {
        synchronized (sLoggedEvents) {
            return new ArrayList<>(sLoggedEvents);
        }
    }

    public static void clearLoggedEvents() {
        sLoggedEvents.clear();
    }
}
