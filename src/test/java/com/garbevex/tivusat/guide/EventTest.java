package com.garbevex.tivusat.guide;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import com.facebook.share.widget.ShareDialog;
import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.browser.BrowserActivity;
import com.garbevex.tivusat.features.event.EventActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nabinbhandari.android.permissions.PermissionsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import selvitec.lib.mvp.MvpApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: the event detail. */
public class EventTest extends GuideTest {

    /** The event of this channel that the server has at this time tomorrow (or now, with 0 days). */
    private JsonObject event(int channel, int days) throws Exception {
        for (JsonElement e : serverGet("api/epg/programming/events/now/" + scheduleDay().plusDays(days)).getAsJsonArray("events")) {
            if (e.getAsJsonObject().getAsJsonObject("channel").get("id").getAsInt() == channel) return e.getAsJsonObject();
        }
        throw new AssertionError("no event on channel " + channel);
    }

    /** The detail as the TV grid's link opens it: by id, fetched from the server. */
    private EventActivity open(int id) {
        EventActivity detail = AppRunner.show(EventActivity.class,
                new Intent(app(), EventActivity.class).putExtra("com.garbevex.tivusat.extra.EXTRA_ID", id));
        AppRunner.waitFor("the event", () -> detail.findViewById(R.id.event_date_container).isShown() || dialog(detail) != null);
        return detail;
    }

    /** Menu "add": the permissions stand-in asks, the user allows, and picks the minutes before. */
    private static void addReminder(EventActivity detail, String minutes) {
        shadowOf(detail).clickMenuItem(R.id.event_add);
        Intent asked = AppRunner.startedIntent();
        System.out.println("ASKED " + asked + " " + (asked == null ? null : asked.getExtras()));
        if (asked != null) {
            PermissionsActivity permissions = AppRunner.show(PermissionsActivity.class, asked);
            ShadowActivity.PermissionsRequest request = shadowOf(permissions).getLastRequestedPermission();
            shadowOf(app()).grantPermissions(request.requestedPermissions);
            permissions.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            AppRunner.idle();
        }
        if (minutes == null) return;
        View dialog = dialog(detail).getDialog().getWindow().getDecorView();
        clickText(dialog, minutes);
        clickText(dialog, "Conferma");
    }

    /** Menu "share", then the dialog's social button. */
    private static void share(EventActivity detail, int button) {
        shadowOf(detail).clickMenuItem(R.id.event_share);
        AppRunner.idle();
        dialog(detail).getDialog().findViewById(button).performClick();
        AppRunner.idle();
    }

    private static Cursor calendar(String table) {
        return app().getContentResolver().query(Uri.parse("content://com.android.calendar/" + table), null, null, null, null);
    }

    @Test
    public void eventShowsItsDataAndAReminderGoesOnceToTheCalendar() throws Exception {
        DeviceCalendar.install();
        JsonObject event = event(1, 1);
        EventActivity detail = open(event.get("id").getAsInt());
        JsonObject program = event.getAsJsonObject("program");
        String category = program.getAsJsonArray("categories").get(0).getAsJsonObject().get("name").getAsString();
        long minutes = (java.time.OffsetDateTime.parse(event.get("end_date").getAsString()).toEpochSecond() - start(event) / 1000) / 60;
        String day = java.time.Instant.ofEpochMilli(start(event)).atZone(java.time.ZoneId.systemDefault())
                .format(java.time.format.DateTimeFormatter.ofPattern("dd\nMMMM\nHH:mm", java.util.Locale.ITALY));
        assertTrue(AppRunner.screenText(detail).endsWith(category.substring(0, 1) + category.substring(1).toLowerCase() + "\n"
                + title(event) + "\nDTT\n1\nSAT\n101\n" + day + "\n" + minutes + "'\n" + program.get("description").getAsString() + "\n"));

        addReminder(detail, "30 minuti prima");
        assertEquals("Programma aggiunto al calendario", ShadowToast.getTextOfLatestToast());
        Cursor events = calendar("events");
        assertTrue(events.moveToFirst());
        assertEquals(title(event) + " - Canale Uno", events.getString(events.getColumnIndex("title")));
        assertEquals(start(event), events.getLong(events.getColumnIndex("dtstart")));
        Cursor reminders = calendar("reminders");
        assertTrue(reminders.moveToFirst());
        assertEquals(30, reminders.getInt(reminders.getColumnIndex("minutes")));

        addReminder(detail, null);
        assertEquals("Il programma è già nel calendario", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(detail));
        assertEquals(1, calendar("events").getCount());
    }

    @Test
    public void aLoggedInUsersReminderIsAlsoAddedToTheAccount() throws Exception {
        DeviceCalendar.install();
        login(DEMO_EMAIL, DEMO_PASSWORD);
        int id = event(2, 1).get("id").getAsInt();
        EventActivity detail = open(id);
        addReminder(detail, "All'inizio del programma");
        AppRunner.waitFor("the account's reminder", () -> "Programma aggiunto ai tuoi promemoria".equals(ShadowToast.getTextOfLatestToast()));
        String token = MvpApplication.get(app()).getComponent().dataManager().getAccessToken();
        String watchlist = serverGet("api/v2/accounts/clients/watchlist/widgets", token).toString();
        assertTrue(watchlist, watchlist.contains("{\"id\":" + id + ","));
        assertEquals(1, calendar("events").getCount());
    }

    @Test
    public void shareGoesToFacebookAndToTheTwitterApp() throws Exception {
        JsonObject event = event(3, 1);
        EventActivity detail = open(event.get("id").getAsInt());
        ShareDialog.clearSharedContents();
        share(detail, R.id.dialog_message_social_fb_button);
        assertEquals("http://services.guide.example/api/epg/programming/events/" + event.get("id").getAsInt() + "/sharing/fb.html",
                ShareDialog.getSharedContents().get(0).getContentUrl().toString());

        share(detail, R.id.dialog_message_social_tw_button);
        assertEquals("L'applicazione non è presente", ShadowToast.getTextOfLatestToast());

        ResolveInfo twitter = new ResolveInfo();
        twitter.activityInfo = new ActivityInfo();
        twitter.activityInfo.packageName = EventActivity.APP_TWITTER;
        twitter.activityInfo.name = "Main";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(EventActivity.APP_TWITTER), twitter);
        share(detail, R.id.dialog_message_social_tw_button);
        Intent tweet = AppRunner.startedIntent();
        assertEquals(Intent.ACTION_SEND, tweet.getAction());
        assertEquals(EventActivity.APP_TWITTER, tweet.getPackage());
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).contains(title(event) + " - Cinema Più"));
    }

    @Test
    public void extrasOpenTheInAppBrowserAndLiveOpensTheStream() throws Exception {
        JsonObject withExtras = serverGet("api/show/search?query=detective").getAsJsonArray("genres").get(0)
                .getAsJsonObject().getAsJsonArray("events").get(0).getAsJsonObject();
        EventActivity detail = open(withExtras.get("id").getAsInt());
        shadowOf(detail).clickMenuItem(R.id.event_extra);
        AppRunner.idle();
        clickText(dialog(detail).getDialog().getWindow().getDecorView(), "Video");
        Intent browser = AppRunner.startedIntent();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(withExtras.getAsJsonObject("program").get("url_video").getAsString(), browser.getStringExtra("url"));
        shadowOf(detail).clickMenuItem(R.id.event_extra);
        AppRunner.idle();
        clickText(dialog(detail).getDialog().getWindow().getDecorView(), "Sito web");
        assertEquals(withExtras.getAsJsonObject("program").get("url_web").getAsString(), AppRunner.startedIntent().getStringExtra("url"));
        AppRunner.showStarted(BrowserActivity.class);

        JsonObject live = event(7, 0);
        EventActivity onAir = open(live.get("id").getAsInt());
        assertTrue(onAir.findViewById(R.id.event_live_tag).isShown());
        click(onAir, R.id.event_live_container);
        Intent stream = AppRunner.startedIntent();
        assertEquals(Intent.ACTION_VIEW, stream.getAction());
        assertEquals(live.getAsJsonObject("program").get("url_live").getAsString(), stream.getDataString());
    }

    @Test
    public void anUnknownEventShowsTheServersMessage() {
        EventActivity detail = open(1);
        assertTrue(dialogText(detail), dialogText(detail).contains("Evento inesistente"));
    }
}
