package com.garbevex.tivusat.features.common;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import selvitec.lib.mvp.data.remote.model.Event;
import selvitec.lib.mvp.data.remote.model.WidgetData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers shared by the screens: toasts, image and icon lookup, dates of the TV schedule
 * and the device calendar. Every date here uses the device clock and time zone, like the
 * Calendar.getInstance(Locale.ITALY) of the callers, so a schedule day computed here and one
 * computed by a caller agree.
 */
public final class Utils {

    /**
     * Only static members; never instantiated.
     */
    private Utils() {
    }

    /**
     * Shows a short toast.
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Poster URL for an event, or null, which lets Glide show the placeholder. A highlight
     * (WidgetData) carries its own images, one per size: the phone one on phones, on tablets the
     * tablet one, then the featured and the small one. Any other event uses its program's poster.
     * A highlight has no program, so the program is read only when present.
     */
    public static String getImageUrl(Event event, boolean isTablet) {
        if (event == null) return null;

        if (event instanceof WidgetData) {
            WidgetData widgetData = (WidgetData) event;
            String url;
            if (isTablet) {
                url = firstNotEmpty(widgetData.getSmallTabletImg(), widgetData.getFeaturedImg(), widgetData.getSmallImg());
            } else {
                url = firstNotEmpty(widgetData.getSmartPhoneImg(), widgetData.getSmallImg(), widgetData.getFeaturedImg());
            }
            if (url != null) return url;
        }

        if (event.getProgram() != null && !StringUtil.isNullOrEmpty(event.getProgram().getPosterUrl())) {
            return event.getProgram().getPosterUrl();
        }
        return null;
    }

    private static String firstNotEmpty(String... values) {
        for (String value : values) {
            if (!StringUtil.isNullOrEmpty(value)) return value;
        }
        return null;
    }

    /**
     * Deletes the calendar entries with this title and start, as added by
     * TivusatCalendarUtil.addDirectlyToCalendar. Callers do not ask for the permission first, so
     * without WRITE_CALENDAR nothing is deleted.
     */
    public static void deleteCalendarEvent(Context context, String title, long dtStart) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The event's reminders are removed by the provider together with the event.
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + " = ? AND " + CalendarContract.Events.DTSTART + " = ?",
                new String[]{title, String.valueOf(dtStart)});
    }

    /**
     * Drawable id of the tab icon for a caption, looked up by name: "tab_" plus the caption in
     * lower case with every run of other characters turned into "_" (e.g. "Film e serie" gives
     * tab_film_e_serie). -1 when there is no such drawable.
     */
    public static int getIconIdForMenu(Context context, String caption) {
        if (StringUtil.isNullOrEmpty(caption)) return -1;
        String name = "tab_" + caption.toLowerCase(Locale.ITALY).replaceAll("[^a-z0-9]+", "_");
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? id : -1;
    }

    /**
     * Drawable id of an app tour image. On tablets baseName + "_tablet" is used when it exists,
     * otherwise, and on phones, baseName itself.
     */
    public static int getHowToImageForEnv(Context context, String baseName, boolean isTablet) {
        Resources resources = context.getResources();
        if (isTablet) {
            int id = resources.getIdentifier(baseName + "_tablet", "drawable", context.getPackageName());
            if (id != 0) return id;
        }
        return resources.getIdentifier(baseName, "drawable", context.getPackageName());
    }

    public static class StringUtil {

        /**
         * Upper-cases the first character and keeps the rest as it is. null and "" come back
         * unchanged.
         */
        public static String capitalizeFirstLetter(String text) {
            if (isNullOrEmpty(text)) return text;
            return text.substring(0, 1).toUpperCase(Locale.ITALY) + text.substring(1);
        }

        public static boolean isNullOrEmpty(String text) {
            return text == null || text.isEmpty();
        }
    }

    public static class DateUtil {

        public static String getFormatDate(Date date, String pattern) {
            return new SimpleDateFormat(pattern, Locale.ITALY).format(date);
        }

        /**
         * Captions of the day tabs, e.g. "Mer 15". The base day is today, or yesterday between
         * midnight and 6 AM, when the schedule day still is the previous one.
         */
        public static class CircualWeek {

            public CircualWeek() {
            }

            /**
             * Seven captions, index i for the base day plus i days. A new array on every call, so
             * callers may overwrite entries.
             */
            public String[] getDays() {
                return getDays(0, 7);
            }

            /**
             * Fourteen captions from seven days before the base day, so index 7 is the base day.
             * A new array on every call.
             */
            public String[] get14Days() {
                return getDays(-7, 14);
            }

            private String[] getDays(int firstOffset, int count) {
                Calendar calendar = Calendar.getInstance(Locale.ITALY);
                if (DateTimeUtil.isBetweenMidnightAndSixAM()) {
                    calendar.add(Calendar.DATE, -1);
                }
                calendar.add(Calendar.DATE, firstOffset);

                SimpleDateFormat format = new SimpleDateFormat("EEE dd", Locale.ITALY);
                String[] days = new String[count];
                for (int i = 0; i < count; i++) {
                    days[i] = StringUtil.capitalizeFirstLetter(format.format(calendar.getTime()));
                    calendar.add(Calendar.DATE, 1);
                }
                return days;
            }
        }
    }

    public static class DateTimeUtil {

        /**
         * True from 00:00 up to 05:59, when the schedule day is still the previous one.
         */
        public static boolean isBetweenMidnightAndSixAM() {
            int hour = Calendar.getInstance(Locale.ITALY).get(Calendar.HOUR_OF_DAY);
            return hour >= 0 && hour < 6;
        }

        /**
         * True while now is between start (included) and end (excluded); false when either is
         * missing.
         */
        public static boolean onAir(Date start, Date end) {
            if (start == null || end == null) return false;
            long now = System.currentTimeMillis();
            return now >= start.getTime() && now < end.getTime();
        }
    }

    public static class PalinsestoUtil {

        /**
         * Minutes since 06:00, the origin of the TV schedule grid, from 0 to 1439: 14:35 gives 515
         * and 01:00 gives 1140.
         */
        public static int getNumMinuteFromSixAM() {
            Calendar now = Calendar.getInstance(Locale.ITALY);
            int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
            return (minutes - 6 * 60 + 24 * 60) % (24 * 60);
        }

        /**
         * Pixels for a grid position: unit dp per minute, plus offset dp. With unit 5 an hour cell
         * of the header is 300 dp wide.
         */
        public static int minuteToPixel(Resources resources, int unit, int minute, int offset) {
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    unit * minute + offset, resources.getDisplayMetrics()));
        }
    }

    public static class CalendarUtil {

        /**
         * True when the device calendar holds an event with this title and start. Needs
         * READ_CALENDAR.
         */
        public static boolean readCalendarEvent(Context context, String title, long dtStart) {
            Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                    new String[]{CalendarContract.Events._ID},
                    CalendarContract.Events.TITLE + " = ? AND " + CalendarContract.Events.DTSTART + " = ? AND "
                            + CalendarContract.Events.DELETED + " = 0",
                    new String[]{title, String.valueOf(dtStart)},
                    null);
            if (cursor == null) return false;
            try {
                return cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
        }
    }

    public static class TivusatCalendarUtil {

        /**
         * Adds the event to the primary calendar, or else the first one the user can write to,
         * with an alert minutesBefore the start. Returns the new event id, or -1 when the dates
         * are missing, there is no writable calendar or the insert fails. Needs WRITE_CALENDAR.
         */
        public static long addDirectlyToCalendar(Context context, int minutesBefore, Date start, Date end, String title) {
            if (start == null || end == null) return -1;

            ContentResolver resolver = context.getContentResolver();
            long calendarId = getWritableCalendarId(resolver);
            if (calendarId == -1) return -1;

            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DTSTART, start.getTime());
            event.put(CalendarContract.Events.DTEND, end.getTime());
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) return -1;
            long eventId = ContentUris.parseId(eventUri);

            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
            reminder.put(CalendarContract.Reminders.MINUTES, minutesBefore);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);

            return eventId;
        }

        /**
         * Id of the primary visible calendar the user can write to, else the first such calendar,
         * else -1.
         */
        private static long getWritableCalendarId(ContentResolver resolver) {
            Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.IS_PRIMARY},
                    CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ? AND " + CalendarContract.Calendars.VISIBLE + " = ?",
                    new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR), "1"},
                    null);
            if (cursor == null) return -1;
            try {
                long calendarId = -1;
                while (cursor.moveToNext()) {
                    if (calendarId == -1) calendarId = cursor.getLong(0);
                    if (cursor.getInt(1) == 1) return cursor.getLong(0);
                }
                return calendarId;
            } finally {
                cursor.close();
            }
        }
    }
}
