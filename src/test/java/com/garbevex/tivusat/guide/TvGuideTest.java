/*
 * Checks the TV guide screen's own behaviour without fetching the grid page. openGuide reaches the
 * screen through the drawer, and window and gridUrl rebuild the addresses the screen should
 * request for a given day. Each test compares those addresses with the web view's last loaded URL.
 * It also calls the web view client's callbacks directly to play the part of the loaded page.
 */
package com.garbevex.tivusat.guide;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.channel.detail.ChannelDetailActivity;
import com.garbevex.tivusat.features.event.EventActivity;
import com.garbevex.tivusat.features.tvschedule.TvScheduleActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: the TV guide. Its grid is a page of another host: the app's own part is tested, nothing is fetched. */
public class TvGuideTest extends GuideTest {

    /**
     * The four time-slot buttons, in the same order as the hours checked in the first test, so
     * SLOTS[i] pairs with hours[i].
     */
    private static final int[] SLOTS = {R.id.tvschedule_time_0, R.id.tvschedule_time_1, R.id.tvschedule_time_2, R.id.tvschedule_time_3};

    private TvScheduleActivity openGuide() {
        drawerItem(startGuide(), "Guida TV");
        TvScheduleActivity tv = AppRunner.showStarted(TvScheduleActivity.class);
        // Waits for at least one channel row, so that later counts and clicks on the column see
        // the loaded list.
        AppRunner.waitFor("the channel column", () -> channels(tv).getChildCount() > 0);
        return tv;
    }

    private static ViewGroup channels(TvScheduleActivity tv) {
        return tv.findViewById(R.id.tvschedule_channels_list);
    }

    /** The TV day's window, 06:00 to 05:00 of the next day, as "start/.../end/..." path parts. */
    private static String window(LocalDate day, String separator) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        // Both ends use the dd-MM-yyyy form; the separator sits between date and time, a space for
        // the grid URL and %20 for the channel request.
        return "start/" + day.format(f) + separator + "06:00:00/end/" + day.plusDays(1).format(f) + separator + "05:00:00";
    }

    private static String gridUrl(LocalDate day) {
        // Prefixing "date" turns "start/" into "datestart/", and the replace gives "/dateend/", so
        // the path reads datestart/, the day, a space, 06:00:00, then /dateend/, the next day, a
        // space, 05:00:00, then .html.
        return "https://services.epg.example/api/epg/programming/events/webview/date"
                + window(day, " ").replace("/end/", "/dateend/") + ".html?height=70";
    }

    @Test
    public void guideShowsDaysSlotsActiveChannelsAndOpensChannelAndEvent() throws Exception {
        TvScheduleActivity tv = openGuide();
        WebView grid = tv.findViewById(R.id.tvschedule_webview);
        TabLayout days = tv.findViewById(R.id.tvschedule_days_tab);
        assertEquals(7, days.getTabCount());
        assertTrue(AppRunner.screenText(days).startsWith("Oggi\nDomani\n"));
        String[] hours = {"06:00", "13:00", "20:00", "01:00"};
        for (int i = 0; i < 4; i++) assertEquals(hours[i], ((TextView) tv.findViewById(SLOTS[i])).getText().toString());

        LocalDate day = scheduleDay();
        JsonArray active = serverGet("api/epg/channels/" + window(day, "%20") + "/active").getAsJsonArray("channels");
        // The channel column has one row per channel that the server reports active for the same
        // window.
        assertEquals(active.size(), channels(tv).getChildCount());
        assertEquals(gridUrl(day), shadowOf(grid).getLastLoadedUrl());

        // once the page has loaded, the slot of the time now is checked; a slot button moves the grid
        WebViewClient client = shadowOf(grid).getWebViewClient();
        client.onPageFinished(grid, gridUrl(day));
        // This is the number of minutes since 06:00: adding 1080 and wrapping at 1440 subtracts
        // six hours, so at 14:30 the value is (870 + 1080) % 1440 = 510.
        int minute = (LocalTime.now().toSecondOfDay() / 60 + 1080) % 1440;
        // The thresholds 420, 840 and 1140 are 13:00, 20:00 and 01:00 counted from 06:00; 510
        // falls between 420 and 840, so the 13:00 slot must be checked.
        assertTrue(((Checkable) tv.findViewById(SLOTS[minute < 420 ? 0 : minute < 840 ? 1 : minute < 1140 ? 2 : 3])).isChecked());
        click(tv, R.id.tvschedule_time_2);
        for (int i = 0; i < 4; i++) assertEquals(i == 2, ((Checkable) tv.findViewById(SLOTS[i])).isChecked());
        // Slot 2 starts 840 minutes after 06:00; the header must scroll by that offset times 5,
        // scaled to pixels by the display density and rounded.
        assertEquals(Math.round(840 * 5 * tv.getResources().getDisplayMetrics().density), tv.findViewById(R.id.tvschedule_body_header).getScrollX());

        days.getTabAt(1).select();
        AppRunner.idle();
        assertEquals(gridUrl(day.plusDays(1)), shadowOf(grid).getLastLoadedUrl());

        channels(tv).getChildAt(2).performClick();
        ChannelDetailActivity channel = AppRunner.showStarted(ChannelDetailActivity.class);
        // Rows keep the server's order, so the third row opens the detail of the third active
        // channel.
        assertTrue(AppRunner.screenText(channel).contains(active.get(2).getAsJsonObject().get("name").getAsString()));

        JsonElement event = serverGet("api/epg/programming/events/primetime/" + day.plusDays(1)).getAsJsonArray("events").get(0);
        assertTrue(client.shouldOverrideUrlLoading(grid, "tivu://" + event.getAsJsonObject().get("id").getAsInt()));
        EventActivity detail = AppRunner.showStarted(EventActivity.class);
        // The event screen fetches the event by its id, so the title shows only after that request
        // completes.
        AppRunner.waitFor("the event fetched by id", () -> AppRunner.screenText(detail).contains(title(event)));
    }

    @Test
    public void aLinkWithoutAnEventIdShowsTheErrorAndStaysOnTheGrid() {
        TvScheduleActivity tv = openGuide();
        WebView grid = tv.findViewById(R.id.tvschedule_webview);
        assertTrue(shadowOf(grid).getWebViewClient().shouldOverrideUrlLoading(grid, "https://services.epg.example/other.html"));
        assertEquals("Impossibile aprire il programma", ShadowToast.getTextOfLatestToast());
        assertNull(AppRunner.startedIntent());
    }

    /** The day tab stays the shown day's: after the now button, and when the screen is recreated. */
    @Test
    public void theDayTabFollowsTheShownDay() {
        TvScheduleActivity tv = openGuide();
        WebView grid = tv.findViewById(R.id.tvschedule_webview);
        TabLayout days = tv.findViewById(R.id.tvschedule_days_tab);
        LocalDate day = scheduleDay();
        days.getTabAt(2).select();
        AppRunner.waitFor("the day's grid", () -> gridUrl(day.plusDays(2)).equals(shadowOf(grid).getLastLoadedUrl()));
        click(tv, R.id.tvschedule_now);
        AppRunner.waitFor("today's grid", () -> gridUrl(day).equals(shadowOf(grid).getLastLoadedUrl()));
        days.getTabAt(2).select();
        // Selecting tab 2 again must reload that day, which checks that the tabs and the grid
        // agree again after the now button.
        AppRunner.waitFor("the day's grid again", () -> gridUrl(day.plusDays(2)).equals(shadowOf(grid).getLastLoadedUrl()));

        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(tv, state);
        // Rebuilding the activity from the saved bundle, as after a configuration change, must
        // restore the selected day tab.
        TvScheduleActivity again = Robolectric.buildActivity(TvScheduleActivity.class, tv.getIntent()).setup(state).get();
        assertEquals(2, ((TabLayout) again.findViewById(R.id.tvschedule_days_tab)).getSelectedTabPosition());
    }
}
