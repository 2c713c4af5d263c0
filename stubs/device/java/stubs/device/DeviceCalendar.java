/*
 * Stand-in for the phone's calendar provider (com.android.calendar), which Robolectric's phone
 * lacks; part of the host, not of the app. The start (AppLauncher) and the event and reminder
 * tests install it.
 */
package stubs.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * The phone's calendar (Robolectric has none): the calendars, events and reminders
 * tables of CalendarContract in an in-memory database, with one primary calendar the user owns.
 */
public class DeviceCalendar extends ContentProvider {

    private SQLiteDatabase mDb;

    /** Installs the calendar under its authority and returns it. */
    public static DeviceCalendar install() {
        return Robolectric.setupContentProvider(DeviceCalendar.class, "com.android.calendar");
    }

    @Override
    public boolean onCreate() {
        mDb = SQLiteDatabase.create(null);
        mDb.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, isPrimary INTEGER, calendar_access_level INTEGER, visible INTEGER)");
        mDb.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, dtstart INTEGER, dtend INTEGER,"
                + " eventTimezone TEXT, hasAlarm INTEGER, deleted INTEGER DEFAULT 0)");
        mDb.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id INTEGER, minutes INTEGER, method INTEGER)");
        mDb.execSQL("INSERT INTO calendars VALUES (1, 1, 700, 1)");
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return mDb.query(table(uri), projection, selection, args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, mDb.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return mDb.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
