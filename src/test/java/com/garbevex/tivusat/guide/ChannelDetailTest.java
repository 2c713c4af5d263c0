package com.garbevex.tivusat.guide;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.channel.detail.ChannelDetailActivity;
import com.garbevex.tivusat.features.channel.detail.ChannelScheduleFragment;
import com.garbevex.tivusat.features.event.EventActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J22: a channel's schedule by day. */
public class ChannelDetailTest extends GuideTest {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /** Opens channel k of the channel list, as a user does. */
    private ChannelDetailActivity openChannel(int k) {
        drawerItem(startGuide(), "Canali");
        Intent intent = AppRunner.startedIntent();
        RecyclerView grid = AppRunner.show(com.garbevex.tivusat.features.channel.list.ChannelListActivity.class, intent)
                .findViewById(R.id.channel_list);
        AppRunner.waitFor("the channel grid", () -> grid.getChildCount() > k + 1);
        grid.getChildAt(k + 1).performClick();
        return AppRunner.showStarted(ChannelDetailActivity.class);
    }

    /** The day pages with their lists, waited for until all seven have their schedule. */
    private static List<Fragment> pages(ChannelDetailActivity detail) {
        List<Fragment> pages = new ArrayList<>();
        AppRunner.waitFor("seven day schedules", () -> {
            pages.clear();
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof ChannelScheduleFragment && f.getView() != null
                        && ((RecyclerView) f.getView().findViewById(R.id.channel_schedule_list)).getAdapter() != null) pages.add(f);
            }
            return pages.size() == 7;
        });
        return pages;
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.channel_schedule_list);
    }

    @Test
    public void channelShowsStripDaysAndScheduleWithTheCurrentEventAndOpensAnEvent() throws Exception {
        ChannelDetailActivity detail = openChannel(2);
        assertTrue(AppRunner.screenText(detail).contains("Cinema Più"));
        RecyclerView strip = detail.findViewById(R.id.channeldetail_list);
        AppRunner.waitFor("the channel strip", () -> strip.getAdapter() != null && strip.getChildCount() > 0);
        assertEquals(7, strip.getAdapter().getItemCount());
        for (int i = 0; i < strip.getChildCount(); i++) {
            View cell = strip.getChildAt(i);
            assertEquals(strip.getChildAdapterPosition(cell) == 2, shown(cell, R.id.item_channel_detail_selected));
        }
        ViewPager pager = detail.findViewById(R.id.channeldetail_viewpager);
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("Oggi", pager.getAdapter().getPageTitle(0));
        assertEquals("Domani", pager.getAdapter().getPageTitle(1));

        for (Fragment page : pages(detail)) {
            String date = page.getArguments().getString("com.garbevex.tivusat.extra.EXTRA_DATE");
            JsonArray events = serverGet("api/epg/channels/3/date/" + date).getAsJsonArray("events");
            assertEquals(date, events.size(), list(page).getAdapter().getItemCount());
            for (int i = 0; i < list(page).getChildCount(); i++) {
                View row = list(page).getChildAt(i);
                assertEquals(title(events.get(list(page).getChildAdapterPosition(row))), text(row, R.id.item_event_channel_title));
            }
            if (!date.equals(scheduleDay().format(DAY))) continue;
            // today: the event on air is marked, and it is the one the server has on air
            JsonElement onAir = null;
            for (JsonElement e : serverGet("api/epg/programming/events/now/" + scheduleDay()).getAsJsonArray("events")) {
                if (e.getAsJsonObject().getAsJsonObject("channel").get("id").getAsInt() == 3) onAir = e;
            }
            int marked = 0;
            for (int i = 0; i < list(page).getChildCount(); i++) {
                View row = list(page).getChildAt(i);
                if (shown(row, R.id.item_event_channel_progress_wrapper)) {
                    marked++;
                    assertEquals(title(onAir), text(row, R.id.item_event_channel_title));
                }
            }
            assertEquals(1, marked);
            list(page).getChildAt(0).performClick();
            EventActivity event = AppRunner.showStarted(EventActivity.class);
            assertTrue(AppRunner.screenText(event).contains(text(list(page).getChildAt(0), R.id.item_event_channel_title)));
        }
    }
}
