package com.garbevex.tivusat.guide;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Checkable;
import android.widget.TextView;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.channel.detail.ChannelDetailActivity;
import com.garbevex.tivusat.features.event.EventActivity;
import com.garbevex.tivusat.features.tvschedule.TvScheduleActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: the TV guide grid. Its page comes from another host: the app's own part is tested, nothing is fetched. */
public class TvGuideTest extends GuideTest {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private TvScheduleActivity openGuide() {
        drawerItem(startGuide(), "Guida TV");
        TvScheduleActivity tv = AppRunner.showStarted(TvScheduleActivity.class);
        AppRunner.waitFor("the channel column", () -> channels(tv).getChildCount() > 0);
        return tv;
    }

    private static ViewGroup channels(TvScheduleActivity tv) {
        return tv.findViewById(R.id.tvschedule_channels_list);
    }

    private static String gridUrl(LocalDate day) {
        return "https://services.epg.example/api/epg/programming/events/webview/datestart/" + day.format(DAY)
                + " 06:00:00/dateend/" + day.plusDays(1).format(DAY) + " 05:00:00.html?height=70";
    }

    @Test
    public void guideShowsDaysSlotsActiveChannelsAndOpensChannelAndEvent() throws Exception {
        TvScheduleActivity tv = openGuide();
        WebView grid = tv.findViewById(R.id.tvschedule_webview);
        TabLayout days = tv.findViewById(R.id.tvschedule_days_tab);
        assertEquals(7, days.getTabCount());
        assertEquals("Oggi\nDomani\n", AppRunner.screenText(days).substring(0, 12));
        int[] slots = {R.id.tvschedule_time_0, R.id.tvschedule_time_1, R.id.tvschedule_time_2, R.id.tvschedule_time_3};
        String[] hours = {"06:00", "13:00", "20:00", "01:00"};
        for (int i = 0; i < 4; i++) assertEquals(hours[i], ((TextView) tv.findViewById(slots[i])).getText().toString());

        LocalDate day = scheduleDay();
        String start = URLEncoder.encode(day.format(DAY) + " 06:00:00", "UTF-8").replace("+", "%20");
        String end = URLEncoder.encode(day.plusDays(1).format(DAY) + " 05:00:00", "UTF-8").replace("+", "%20");
        JsonArray active = serverGet("api/epg/channels/start/" + start + "/end/" + end + "/active").getAsJsonArray("channels");
        assertEquals(active.size(), channels(tv).getChildCount());
        assertEquals(gridUrl(day), shadowOf(grid).getLastLoadedUrl());

        // once the page has loaded, the slot of the current time is checked; a slot button moves the grid
        WebViewClient client = shadowOf(grid).getWebViewClient();
        client.onPageFinished(grid, gridUrl(day));
        int minute = (LocalTime.now().toSecondOfDay() / 60 - 360 + 1440) % 1440;
        int slot = minute < 420 ? 0 : minute < 840 ? 1 : minute < 1140 ? 2 : 3;
        assertTrue(((Checkable) tv.findViewById(slots[slot])).isChecked());
        click(tv, R.id.tvschedule_time_2);
        assertTrue(((Checkable) tv.findViewById(R.id.tvschedule_time_2)).isChecked());
        assertEquals(slot == 2, ((Checkable) tv.findViewById(slots[slot])).isChecked());
        assertEquals(Math.round(840 * 5 * tv.getResources().getDisplayMetrics().density), tv.findViewById(R.id.tvschedule_body_header).getScrollX());

        days.getTabAt(1).select();
        AppRunner.idle();
        assertEquals(gridUrl(day.plusDays(1)), shadowOf(grid).getLastLoadedUrl());

        channels(tv).getChildAt(2).performClick();
        ChannelDetailActivity channel = AppRunner.showStarted(ChannelDetailActivity.class);
        assertTrue(AppRunner.screenText(channel).contains(active.get(2).getAsJsonObject().get("name").getAsString()));

        JsonObject event = serverGet("api/epg/programming/events/primetime/" + day.plusDays(1)).getAsJsonArray("events").get(0).getAsJsonObject();
        assertTrue(client.shouldOverrideUrlLoading(grid, "tivu://" + event.get("id").getAsInt()));
        EventActivity detail = AppRunner.showStarted(EventActivity.class);
        AppRunner.waitFor("the event fetched by id", () -> AppRunner.screenText(detail).contains(title(event)));
    }

    @Test
    public void aLinkWithoutAnEventIdShowsTheErrorAndStaysOnTheGrid() {
        TvScheduleActivity tv = openGuide();
        WebView grid = tv.findViewById(R.id.tvschedule_webview);
        assertTrue(shadowOf(grid).getWebViewClient().shouldOverrideUrlLoading(grid, "https://services.epg.example/other.html"));
        assertEquals("Impossibile aprire il programma", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppRunner.startedIntent());
        assertFalse(tv.isFinishing());
    }
}
