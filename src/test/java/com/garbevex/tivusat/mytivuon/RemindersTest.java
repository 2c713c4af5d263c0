/*
 * Exercises the reminders tab of "La mia area" end to end. Each test reads the account's watchlist
 * from the server with serverCall and copies some of its events into the device calendar provider.
 * It then opens the tab through the main screen's favourites button and checks screen text, server
 * state and calendar rows after a delete. The helpers build the exact strings the screen and the
 * calendar use (Italian day header, "title - channel", start in epoch millis) from the watchlist
 * itself, so expectations follow whatever the server returns. The calendar must exist and its
 * permissions be granted before any insert or query, which the @Before method ensures for every
 * test.
 */
package com.garbevex.tivusat.mytivuon;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.live.LiveHomeFragment;
import com.garbevex.tivusat.features.main.MainActivity;
import com.garbevex.tivusat.features.mytivuon.MytivuonActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubs.device.DeviceCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25: the reminders tab of "La mia area", with the device calendar the reminders were put in. */
public class RemindersTest extends MytivuonTestBase {

    /**
     * Runs before each test so addToCalendar, calendarTitles and the screen find a provider at the
     * calendar authority; write permission is needed as well as read because a delete on screen
     * also removes the calendar row.
     */
    @Before
    public void deviceCalendar() {
        DeviceCalendar.install();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    @Test
    public void remindersByDayAndDeletedOnServerAndCalendar() throws IOException {
        // Each entry is a day header plus that day's first event title, one line each; only the
        // first event of every day goes into the calendar.
        List<String> days = new ArrayList<>();
        for (JsonElement day : watchlist()) {
            JsonObject event = day.getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
            days.add(header(day) + "\n" + event.getAsJsonObject("program").get("title").getAsString());
            addToCalendar(calendarTitle(event), start(event));
        }
        MytivuonActivity screen = openReminders();
        String shown = AppRunner.screenText(screen.findViewById(R.id.reminders_container));
        // Reads days 0 and 1, so the watchlist must hold at least two days; the trailing newline
        // makes each title match a whole line rather than the start of a longer one.
        assertTrue(shown, shown.contains(days.get(0) + "\n") && shown.contains(days.get(1) + "\n"));

        // Deleting this reminder must clear it from the server, the calendar and the screen while
        // "Oceani" survives in all three.
        deleteCard(screen, "Il segreto del faro");
        assertEquals(Arrays.asList("Oceani"), titlesOnServer());
        assertEquals(Arrays.asList("Oceani - Natura HD"), calendarTitles());
        assertFalse(AppRunner.screenText(screen).contains("Il segreto del faro"));
    }

    @Test
    public void withNoRemindersTheButtonLeadsToTheLiveTab() throws IOException {
        for (JsonElement day : watchlist()) {
            for (JsonElement event : day.getAsJsonObject().getAsJsonArray("data")) {
                // Empties every day on the server before the screen loads, so the tab opens on its
                // empty state.
                serverCall("DELETE", "api/v2/accounts/profiles/events/" + event.getAsJsonObject().get("id"), null);
            }
        }
        MytivuonActivity screen = openReminders();
        assertTrue(AppRunner.screenText(screen).contains(screen.getString(R.string.reminders_empty)));
        click(screen, R.id.reminders_button);
        // The button closes La mia area and only starts MainActivity; the started intent is
        // recorded, so the test delivers it to the main screen itself below.
        assertTrue(screen.isFinishing());
        Intent intent = AppRunner.startedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        mytivuon.pause().stop().destroy();
        // The main screen restarts with the intent after La mia area is torn down, and idling lets
        // the fragment change run before home_content is checked.
        mainScreen.restart().newIntent(intent).resume();
        AppRunner.idle();
        assertTrue(mainScreen.get().getSupportFragmentManager().findFragmentById(R.id.home_content) instanceof LiveHomeFragment);
    }

    @Test
    public void deletingAReminderGoneFromTheServerShowsItsMessageAndKeepsTheCalendar() throws IOException {
        JsonObject event = watchlist().get(0).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        addToCalendar(calendarTitle(event), start(event));
        MytivuonActivity screen = openReminders();
        // The reminder is removed on the server after the screen has loaded it, so the app's own
        // delete is answered as missing.
        serverCall("DELETE", "api/v2/accounts/profiles/events/" + event.get("id"), null);
        pressDelete(screen, "Il segreto del faro");
        // The delete answer arrives asynchronously, so this polls until the error dialog exists.
        AppRunner.waitFor("the error", () -> dialog(screen) != null);
        assertTrue(dialogText(screen).contains("Promemoria inesistente"));
        // On that failure the calendar row is left as it was.
        assertEquals(Collections.singletonList(calendarTitle(event)), calendarTitles());
    }

    @Test
    public void deleteWithAnExpiredTokenIsRetriedAfterTheRefresh() throws IOException {
        MytivuonActivity screen = openReminders();
        // With expired tokens the delete can only succeed if the app refreshes its token and
        // repeats the request; the server list then holds "Oceani" alone.
        server.expireAccessTokens();
        deleteCard(screen, "Il segreto del faro");
        assertEquals(Arrays.asList("Oceani"), titlesOnServer());
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
    public void rowsBoundAgainKeepOneDividerAndEmptyCardsActOnNothing() throws IOException {
        String day = header(watchlist().get(0));
        View reminders = openReminders().findViewById(R.id.reminders_container);
        // A tap on a day's header binds every row again.
        withText(reminders, day).performClick();
        AppRunner.idle();
        // The card's parent is the day's own RecyclerView; after rebinding it must still carry
        // exactly one decoration, not one more per bind.
        RecyclerView row = (RecyclerView) itemOf(withText(reminders, "Il segreto del faro"), R.id.event_list).getParent();
        assertEquals(1, row.getItemDecorationCount());
        // On a tablet the day's one reminder is followed by empty cards; its card is bound to one.
        RecyclerView.ViewHolder card = row.findViewHolderForAdapterPosition(0);
        // Binds adapter position 1, an empty card, onto the holder of the real reminder's card.
        row.getAdapter().bindViewHolder(card, 1);
        // Both perform calls return true only when a listener handles them; the || short-circuits,
        // so a click is tried only if the long press was ignored, and both must be ignored.
        assertFalse(card.itemView.performLongClick() || card.itemView.performClick());
    }

    /** Logged in, the bottom bar's favourites button: "La mia area" on its reminders tab. */
    MytivuonActivity openReminders() {
        MainActivity main = startLoggedIn();
        click(main, R.id.layout_footer_menu_favorites);
        MytivuonActivity screen = showMytivuon();
        // Tab index 1 is the reminders tab; the favourites button must land on it, not on the
        // first tab.
        assertEquals(1, shownTab());
        return screen;
    }

    /** A long press on the reminder's card, then its delete button. */
    void pressDelete(MytivuonActivity screen, String title) {
        View card = itemOf(withText(screen.findViewById(R.id.reminders_container), title), R.id.event_list);
        // The long press has to be handled, since it is what brings up the card's delete button.
        assertTrue(card.performLongClick());
        card.findViewById(R.id.item_event_delete).performClick();
    }

    /**
     * Unlike pressDelete, waits until the title is gone from the container, meaning the delete
     * succeeded and the list reloaded; for an expected failure use pressDelete.
     */
    void deleteCard(MytivuonActivity screen, String title) {
        pressDelete(screen, title);
        AppRunner.waitFor("the reminders to reload",
                () -> withText(screen.findViewById(R.id.reminders_container), title) == null);
    }

    com.google.gson.JsonArray watchlist() throws IOException {
        // Each element is one day, with a "label" date and a "data" array of events.
        return serverCall("GET", "api/v2/accounts/clients/watchlist/widgets", null).getAsJsonArray("widgets");
    }

    /**
     * Flattens every day's event titles in server order, so a list equality also checks order.
     */
    List<String> titlesOnServer() throws IOException {
        List<String> titles = new ArrayList<>();
        for (JsonElement day : watchlist()) {
            for (JsonElement e : day.getAsJsonObject().getAsJsonArray("data")) {
                titles.add(e.getAsJsonObject().getAsJsonObject("program").get("title").getAsString());
            }
        }
        return titles;
    }

    static String header(JsonElement day) {
        // The label is read as dd-MM-yyyy and written back as a two-digit day plus the full
        // Italian month name, the form the tab's day headers use.
        LocalDate date = LocalDate.parse(day.getAsJsonObject().get("label").getAsString(), DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        return date.format(DateTimeFormatter.ofPattern("dd MMMM", Locale.ITALIAN));
    }

    static String calendarTitle(JsonObject event) {
        // An "Oceani" event on "Natura HD" gives "Oceani - Natura HD", the title the first test
        // expects to remain in the calendar.
        return event.getAsJsonObject("program").get("title").getAsString() + " - "
                + event.getAsJsonObject("channel").get("name").getAsString();
    }

    static long start(JsonObject event) {
        // start_date must be ISO text with an offset; it becomes epoch millis, the unit DTSTART
        // holds.
        return OffsetDateTime.parse(event.get("start_date").getAsString()).toInstant().toEpochMilli();
    }

    /** An event in the phone's calendar, as the event detail puts it there. */
    static void addToCalendar(String title, long start) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DTSTART, start);
        app().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
    }

    static List<String> calendarTitles() {
        List<String> out = new ArrayList<>();
        // Ordered by DTSTART, so titles come back in order of event start.
        try (Cursor c = app().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.TITLE}, null, null, CalendarContract.Events.DTSTART)) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }
}
