/*
 * Tests the live section's two tabs, events on air now and prime-time events, each compared with
 * the server's reply for the schedule day. list reaches a tab's list through the fragment returned
 * by the pager adapter's getItem. For every laid-out row, assertRows checks the title, whether the
 * time or the progress is shown, the progress value and the LIVE tag. The test then opens the
 * first row's event.
 */
package com.garbevex.tivusat.guide;

import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.event.EventActivity;
import com.garbevex.tivusat.features.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.OffsetDateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J18: live now and tonight. */
public class LiveTest extends GuideTest {

    @Test
    public void liveTabsListNowAndTonightWithProgressAndARowOpensTheEvent() throws Exception {
        MainActivity main = startGuide();
        click(main, R.id.layout_footer_menu_live);
        ViewPager pager = main.findViewById(R.id.live_home_viewpager);
        // Waits until the adapter exists and holds both tabs.
        AppRunner.waitFor("both live tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        String tabs = AppRunner.screenText(main.findViewById(R.id.live_home_tab));
        assertTrue(tabs, tabs.contains("ORA IN ONDA") && tabs.contains("STASERA IN TV"));

        JsonArray now = serverGet("api/epg/programming/events/now/" + scheduleDay()).getAsJsonArray("events");
        JsonArray tonight = serverGet("api/epg/programming/events/primetime/" + scheduleDay()).getAsJsonArray("events");
        RecyclerView nowList = list(pager, 0);
        assertRows(nowList, now);
        assertRows(list(pager, 1), tonight);

        nowList.getChildAt(0).performClick();
        EventActivity event = AppRunner.showStarted(EventActivity.class);
        assertTrue(AppRunner.screenText(event).contains(title(now.get(nowList.getChildAdapterPosition(nowList.getChildAt(0))))));
    }

    private static RecyclerView list(ViewPager pager, int tab) {
        // The fragment returned by getItem must already have a view, or findViewById fails.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.fragment_simple_list);
    }

    /**
     * Every shown row has the server's title; a started one shows, in place of its time, its
     * progress, and the LIVE tag while on air with a live link.
     */
    private static void assertRows(RecyclerView list, JsonArray events) {
        // The adapter holds exactly the server's events; only laid-out rows are compared below.
        assertEquals(events.size(), list.getAdapter().getItemCount());
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Maps the row to its event by adapter position, not by child index.
            JsonObject event = events.get(list.getChildAdapterPosition(row)).getAsJsonObject();
            assertEquals(title(event), text(row, R.id.item_event_title));
            long now = System.currentTimeMillis();
            long end = OffsetDateTime.parse(event.get("end_date").getAsString()).toInstant().toEpochMilli();
            // An event counts as started when its start lies before the moment read here.
            boolean started = start(event) < now;
            assertEquals(started, shown(row, R.id.item_event_progress_wrapper));
            assertEquals(!started, shown(row, R.id.item_event_time));
            if (!started) continue;
            // Elapsed share as a percentage, capped at 100 and computed in long arithmetic before
            // the cast; for a one-hour event with now 15 minutes after its start, this gives 25.
            int progress = (int) Math.min(100, 100 * (now - start(event)) / (end - start(event)));
            // A tolerance of 2 covers the time between the row's binding and the reading of now
            // here.
            assertEquals(progress, ((ProgressBar) row.findViewById(R.id.item_event_progressbar)).getProgress(), 2);
            // The LIVE tag shows only before the end and when the program's url_live is non-empty.
            assertEquals(now < end && !event.getAsJsonObject("program").get("url_live").getAsString().isEmpty(), shown(row, R.id.item_event_live));
        }
    }
}
