// Stand-in for com.huawei.hms.analytics.HiAnalyticsInstance (Huawei analytics), for this project:
// records the events it is given, in order, for reading back.
package com.huawei.hms.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HiAnalyticsInstance {

    private final List<LoggedEvent> mEvents = Collections.synchronizedList(new ArrayList<>());

    HiAnalyticsInstance() {
    }

    public void onEvent(String eventId, Bundle params) {
        mEvents.add(new LoggedEvent(eventId, params != null ? new Bundle(params) : new Bundle()));
    }

    /** A copy of the events recorded so far. */
    public List<LoggedEvent> getLoggedEvents() {
        synchronized (mEvents) {
            return new ArrayList<>(mEvents);
        }
    }

    public void clearLoggedEvents() {
        mEvents.clear();
    }

    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
