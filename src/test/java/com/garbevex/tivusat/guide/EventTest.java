/*
 * Tests the event detail screen: its text, a reminder added to the device calendar and to the
 * account, sharing, the extras menu, the live link, highlights, the tablet layout and an unknown
 * id. open starts EventActivity with only an event id, so the activity must fetch the event, and
 * waits for either a title or a dialog. Expected values come from the server through onAir and
 * serverGet. addReminder drives the add menu item, answers the permissions activity when one was
 * started, then picks the lead time in the dialog. calendar reads the first row of a calendar
 * provider table; the tests that read it call DeviceCalendar.install first. menu clicks a menu
 * item and then a dialog button, and returns whatever intent was started.
 */
package com.garbevex.tivusat.guide;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.share.widget.ShareDialog;
import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.browser.BrowserActivity;
import com.garbevex.tivusat.features.event.EventActivity;
import com.garbevex.tivusat.features.tvschedule.TvScheduleActivity;
import com.google.gson.JsonObject;
import com.nabinbhandari.android.permissions.PermissionsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import selvitec.lib.mvp.MvpApplication;
import stubs.device.DeviceCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: the event detail. */
public class EventTest extends GuideTest {

    /** The detail as the TV grid's link opens it: by id, fetched from the server. */
    private EventActivity open(JsonObject event) {
        // A null event sends id 1, which anUnknownEventShowsTheServersMessage expects the server
        // to answer with "Evento inesistente".
        EventActivity detail = AppRunner.show(EventActivity.class, new Intent(app(), EventActivity.class)
                .putExtra("com.garbevex.tivusat.extra.EXTRA_ID", event == null ? 1 : event.get("id").getAsInt()));
        // Waits for whichever comes first: a filled title or a shown dialog, so the error case
        // does not hang.
        AppRunner.waitFor("the event", () -> ((TextView) detail.findViewById(R.id.event_title)).getText().length() > 0 || dialog(detail) != null);
        return detail;
    }

    private static String toolbar(EventActivity detail) {
        // Drops everything before the first "Promemoria" or "Condividi" and keeps that word
        // through $1, leaving only the menu entries; (?s) lets .*? cross line breaks.
        return AppRunner.screenText(detail.findViewById(R.id.toolbar)).replaceFirst("(?s)^.*?(Promemoria|Condividi)", "$1");
    }

    /** Menu "add": the permissions stand-in asks, the user allows, then picks the minutes before. */
    private static void addReminder(EventActivity detail, String minutes) {
        shadowOf(detail).clickMenuItem(R.id.event_add);
        Intent asked = AppRunner.startedIntent();
        // When nothing was started, the permission step is skipped, as on a second add within the
        // same test.
        if (asked != null) {
            PermissionsActivity permissions = AppRunner.show(PermissionsActivity.class, asked);
            ShadowActivity.PermissionsRequest request = shadowOf(permissions).getLastRequestedPermission();
            // Permissions are granted on the application first, then the result is delivered with
            // two grant values passed for the requested permissions.
            shadowOf(app()).grantPermissions(request.requestedPermissions);
            permissions.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            // Clears queued activity starts from the permission step, so a later startedIntent
            // reads a later start.
            shadowOf(app()).clearNextStartedActivities();
            AppRunner.idle();
        }
        // A null lead time skips the choice dialog, for a case where none is expected to appear.
        if (minutes != null) {
            dialogClick(detail, minutes);
            dialogClick(detail, "Conferma");
        }
    }

    /** Menu "share" or "extra", then the dialog's button. */
    private static Intent menu(EventActivity detail, int item, String button) {
        shadowOf(detail).clickMenuItem(item);
        AppRunner.idle();
        dialogClick(detail, button);
        // Null when the button started nothing, as for Twitter without the app.
        return AppRunner.startedIntent();
    }

    /** The account's reminders as the server has them, with the token the app holds now. */
    private String watchlist() {
        try {
            // Uses the token the app holds at this moment, which after an expiry may be a
            // refreshed one.
            return serverGet("api/v2/accounts/clients/watchlist/widgets", MvpApplication.get(app()).getComponent().dataManager().getAccessToken()).toString();
        } catch (Exception e) {
            // Any failure reads as an empty string, so a waiting condition stays false instead of
            // throwing.
            return "";
        }
    }

    private static Cursor calendar(String table) {
        Cursor cursor = app().getContentResolver().query(Uri.parse("content://com.android.calendar/" + table), null, null, null, null);
        // Moved to the first row, since the tests read only row 0.
        cursor.moveToFirst();
        return cursor;
    }

    @Test
    public void eventShowsItsDataAndAReminderGoesOnceToTheCalendar() throws Exception {
        DeviceCalendar.install();
        // The event on air on channel 1 at this time one day on, so it lies in the future.
        JsonObject event = onAir(1, 1);
        EventActivity detail = open(event);
        JsonObject program = event.getAsJsonObject("program");
        String category = program.getAsJsonArray("categories").get(0).getAsJsonObject().get("name").getAsString();
        // Duration in minutes: end seconds minus start milliseconds divided by 1000, then divided
        // by 60; for example 5400 seconds gives 90, shown as "90'".
        long minutes = (OffsetDateTime.parse(event.get("end_date").getAsString()).toEpochSecond() - start(event) / 1000) / 60;
        // Day, Italian month name and time, one per line, in the system zone.
        String day = Instant.ofEpochMilli(start(event)).atZone(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("dd\nMMMM\nHH:mm", Locale.ITALY));
        // The category is shown with a capital first letter and the rest lower case, e.g. "FILM"
        // becomes "Film"; DTT 1 and SAT 101 are the numbers expected for channel 1.
        assertTrue(AppRunner.screenText(detail).endsWith(category.charAt(0) + category.substring(1).toLowerCase() + "\n"
                + title(event) + "\nDTT\n1\nSAT\n101\n" + day + "\n" + minutes + "'\n" + program.get("description").getAsString() + "\n"));

        addReminder(detail, "30 minuti prima");
        assertEquals("Programma aggiunto al calendario", ShadowToast.getTextOfLatestToast());
        Cursor events = calendar("events");
        // The calendar title is the program title, " - ", then the channel name.
        assertEquals(title(event) + " - Canale Uno", events.getString(events.getColumnIndex("title")));
        assertEquals(start(event), events.getLong(events.getColumnIndex("dtstart")));
        Cursor reminders = calendar("reminders");
        // The reminder row keeps the 30 minutes picked in the dialog.
        assertEquals(30, reminders.getInt(reminders.getColumnIndex("minutes")));

        // A second add must show the "already in the calendar" toast, open no dialog and leave one
        // event row.
        addReminder(detail, null);
        assertEquals("Il programma è già nel calendario", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(detail));
        assertEquals(1, calendar("events").getCount());
    }

    /** Also when the access token has expired: the app refreshes it and adds again. */
    @Test
    public void aLoggedInUsersReminderIsAlsoAddedToTheAccount() throws Exception {
        DeviceCalendar.install();
        login(DEMO_EMAIL, DEMO_PASSWORD);
        // Expired tokens make the account call go through the app's refresh.
        server.expireAccessTokens();
        JsonObject event = onAir(2, 1);
        addReminder(open(event), "All'inizio del programma");
        assertEquals("Programma aggiunto ai tuoi promemoria", ShadowToast.getTextOfLatestToast());
        // Polls the account's reminders until the event's id appears as a first field; the
        // trailing comma keeps id 12 from matching 123.
        AppRunner.waitFor("the reminder in the account", () -> watchlist().contains("{\"id\":" + event.get("id").getAsInt() + ","));
        // The logged-in add still writes exactly one calendar row.
        assertEquals(1, calendar("events").getCount());
    }

    @Test
    public void shareGoesToFacebookAndToTheTwitterApp() throws Exception {
        JsonObject event = onAir(3, 1);
        EventActivity detail = open(event);
        // Clears earlier shares, so get(0) is this test's share.
        ShareDialog.clearSharedContents();
        menu(detail, R.id.event_share, "Facebook");
        assertEquals("http://services.guide.example/api/epg/programming/events/" + event.get("id").getAsInt() + "/sharing/fb.html",
                ShareDialog.getSharedContents().get(0).getContentUrl().toString());

        // With no app resolving the Twitter launcher intent, nothing starts and a toast explains
        // why.
        assertNull(menu(detail, R.id.event_share, "Twitter"));
        assertEquals("L'applicazione non è presente", ShadowToast.getTextOfLatestToast());

        // Registers a launcher activity for the Twitter package so the package manager resolves
        // it.
        ResolveInfo twitter = new ResolveInfo();
        twitter.activityInfo = new ActivityInfo();
        twitter.activityInfo.packageName = EventActivity.APP_TWITTER;
        twitter.activityInfo.name = "Main";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(EventActivity.APP_TWITTER), twitter);
        Intent tweet = menu(detail, R.id.event_share, "Twitter");
        assertEquals(Intent.ACTION_SEND, tweet.getAction());
        assertEquals(EventActivity.APP_TWITTER, tweet.getPackage());
        // The shared text carries the title and "Cinema Più", the name expected for channel 3.
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).contains(title(event) + " - Cinema Più"));
    }

    @Test
    public void extrasOpenTheInAppBrowserAndLiveOpensTheStream() throws Exception {
        // The first event of the first genre for "detective", which the test expects to have both
        // video and site extras.
        JsonObject withExtras = serverGet("api/show/search?query=detective").getAsJsonArray("genres").get(0)
                .getAsJsonObject().getAsJsonArray("events").get(0).getAsJsonObject();
        JsonObject program = withExtras.getAsJsonObject("program");
        EventActivity detail = open(withExtras);
        // An event with extras has a third toolbar entry, "Extra".
        assertEquals("Promemoria\nCondividi\nExtra\n", toolbar(detail));
        Intent browser = menu(detail, R.id.event_extra, "Video");
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(program.get("url_video").getAsString(), browser.getStringExtra("url"));
        browser = menu(detail, R.id.event_extra, "Sito web");
        assertEquals(program.get("url_web").getAsString(), browser.getStringExtra("url"));
        // The browser must start from the intent built for the site.
        AppRunner.show(BrowserActivity.class, browser);

        // The event on air now on channel 7, expected to have a live link.
        JsonObject live = onAir(7, 0);
        EventActivity onAir = open(live);
        // Without extras the toolbar has no "Extra" entry.
        assertEquals("Promemoria\nCondividi\n", toolbar(onAir));
        assertTrue(onAir.findViewById(R.id.event_live_tag).isShown());
        click(onAir, R.id.event_live_container);
        Intent stream = AppRunner.startedIntent();
        assertEquals(Intent.ACTION_VIEW, stream.getAction());
        assertEquals(live.getAsJsonObject("program").get("url_live").getAsString(), stream.getDataString());
    }

    /** A highlight has no program: its own title, text and site fill the detail; logged in, no reminder. */
    @Test
    public void aHighlightShowsItsOwnDataAndSite() {
        com.garbevex.tivusat.features.main.MainActivity main = startGuide();
        login(DEMO_EMAIL, DEMO_PASSWORD);
        // Waits for the logged-in home to show the highlight.
        AppRunner.waitFor("the home of the user", () -> AppRunner.screenText(main).contains("Il segreto del faro"));
        clickText(main, "Il segreto del faro");
        EventActivity detail = AppRunner.showStarted(EventActivity.class);
        // The highlight's own duration and text close the screen.
        assertTrue(AppRunner.screenText(detail).endsWith("135'\nStasera il giallo che ha conquistato il pubblico.\n"));
        // Logged in, a highlight's toolbar has no "Promemoria".
        assertEquals("Condividi\nExtra\n", toolbar(detail));
        assertEquals("http://www.example.com/il-segreto-del-faro", menu(detail, R.id.event_extra, "Sito web").getStringExtra("url"));
    }

    /** On a tablet the TV guide's link opens the event beside the grid, its menu set once the event has come. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
    public void aTabletEventFetchedByIdShowsItsExtras() throws Exception {
        JsonObject withExtras = serverGet("api/show/search?query=detective").getAsJsonArray("genres").get(0)
                .getAsJsonObject().getAsJsonArray("events").get(0).getAsJsonObject();
        TvScheduleActivity tv = AppRunner.show(TvScheduleActivity.class, new Intent(app(), TvScheduleActivity.class));
        WebView grid = tv.findViewById(R.id.tvschedule_webview);
        shadowOf(grid).getWebViewClient().shouldOverrideUrlLoading(grid, "tivu://" + withExtras.get("id").getAsInt());
        AppRunner.waitFor("the event", () -> AppRunner.screenText(tv).contains(title(withExtras)));
        // The "Extra" entry must be visible once the fetched event has arrived, on the tablet's
        // side toolbar.
        assertTrue(((Toolbar) tv.findViewById(R.id.toolbar_event)).getMenu().findItem(R.id.event_extra).isVisible());
    }

    @Test
    public void anUnknownEventShowsTheServersMessage() {
        // Opens id 1, which the server does not know.
        EventActivity detail = open(null);
        AppRunner.waitFor("the server's message", () -> dialogText(detail).contains("Evento inesistente"));
    }
}
