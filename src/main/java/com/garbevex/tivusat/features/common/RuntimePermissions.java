package com.garbevex.tivusat.features.common;

import android.Manifest;

/**
 * Permission sets asked at runtime through Permissions.check.
 */
public final class RuntimePermissions {

    /**
     * Only static members; never instantiated.
     */
    private RuntimePermissions() {
    }

    /**
     * Read for the duplicate check (CalendarUtil.readCalendarEvent), write for the insert
     * (TivusatCalendarUtil.addDirectlyToCalendar).
     */
    public static final String[] CalendarPermission = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };
}
