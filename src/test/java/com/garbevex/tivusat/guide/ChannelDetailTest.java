/*
 * Tests the channel detail screen reached from the channel grid: a strip of seven channels, a
 * pager of seven day pages, and each day's schedule compared with the server's reply for that
 * channel and date. pages collects one channel's schedule fragments once all seven have a view and
 * an adapter. assertSchedule walks those pages, checks row counts and titles against serverGet,
 * and keeps today's page to check which rows mark the event on air. The first test also opens an
 * event from today's list and switches to another channel through the strip. The second recreates
 * the activity with the server stopped, to show the schedules come back without a fetch.
 */
package com.garbevex.tivusat.guide;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.channel.detail.ChannelDetailActivity;
import com.garbevex.tivusat.features.channel.detail.ChannelScheduleFragment;
import com.garbevex.tivusat.features.channel.list.ChannelListActivity;
import com.garbevex.tivusat.features.event.EventActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J22: a channel's schedule by day. */
public class ChannelDetailTest extends GuideTest {

    /** The seven day pages of this channel, once each has its schedule. */
    private static List<Fragment> pages(ChannelDetailActivity detail, int channel) {
        // Created outside the condition so the last pass's contents are returned; cleared at the
        // start of each evaluation so repeated evaluations of the condition don't pile up
        // duplicates.
        List<Fragment> pages = new ArrayList<>();
        AppRunner.waitFor("seven day schedules", () -> {
            pages.clear();
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                // A fragment counts only once its view exists and its list has an adapter, and
                // only if its channel-id argument matches. Pages of another channel that the
                // fragment manager still holds, as after switching channels in the strip, are left
                // out.
                if (f instanceof ChannelScheduleFragment && f.getView() != null && list(f).getAdapter() != null
                        && f.getArguments().getInt("com.garbevex.tivusat.extra.EXTRA_CHANNEL_ID") == channel) pages.add(f);
            }
            // Exactly seven, one per day page; any other count keeps the condition false.
            return pages.size() == 7;
        });
        return pages;
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.channel_schedule_list);
    }

    /** Each page lists its day of the server's schedule; today's marks the event on air. Returns today's. */
    private RecyclerView assertSchedule(ChannelDetailActivity detail, int channel) throws Exception {
        RecyclerView today = null;
        for (Fragment page : pages(detail, channel)) {
            String date = page.getArguments().getString("com.garbevex.tivusat.extra.EXTRA_DATE");
            // The expected events come from the same channel and the page's own date argument,
            // used verbatim in the path.
            JsonArray events = serverGet("api/epg/channels/" + channel + "/date/" + date).getAsJsonArray("events");
            assertEquals(date, events.size(), list(page).getAdapter().getItemCount());
            // Only rows currently laid out are checked; getChildAdapterPosition maps each child
            // back to its index in the server's events, so a list that has scrolled still compares
            // the right event.
            for (int i = 0; i < list(page).getChildCount(); i++) {
                View row = list(page).getChildAt(i);
                assertEquals(title(events.get(list(page).getChildAdapterPosition(row))), text(row, R.id.item_event_channel_title));
            }
            // Today's page is the one whose date argument equals scheduleDay formatted as
            // dd-MM-yyyy; if none matches, today stays null and the marking loop below fails.
            if (date.equals(scheduleDay().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")))) today = list(page);
        }
        // The titles of every laid-out row whose progress wrapper is visible are concatenated, so
        // no marked row, or two of them, yields a string that differs from the single on-air
        // title.
        String marked = "";
        for (int i = 0; i < today.getChildCount(); i++) {
            if (shown(today.getChildAt(i), R.id.item_event_channel_progress_wrapper)) marked += text(today.getChildAt(i), R.id.item_event_channel_title);
        }
        assertEquals(title(onAir(channel, 0)), marked);
        return today;
    }

    @Test
    public void channelShowsStripDaysAndScheduleWithTheCurrentEventAndOpensAnEvent() throws Exception {
        // Reaches the channel list through the side menu entry "Canali".
        drawerItem(startGuide(), "Canali");
        RecyclerView grid = AppRunner.showStarted(ChannelListActivity.class).findViewById(R.id.channel_list);
        // More than three children, so that child 3 exists for the click below.
        AppRunner.waitFor("the channel grid", () -> grid.getChildCount() > 3);
        // The fourth cell; the next assertions expect its channel to be "Cinema Più" with id 3.
        grid.getChildAt(3).performClick();
        ChannelDetailActivity detail = AppRunner.showStarted(ChannelDetailActivity.class);
        assertTrue(AppRunner.screenText(detail).contains("Cinema Più"));
        RecyclerView strip = detail.findViewById(R.id.channeldetail_list);
        AppRunner.waitFor("the channel strip", () -> strip.getChildCount() > 0);
        assertEquals(7, strip.getAdapter().getItemCount());
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Only the strip cell at adapter position 2 may show the selected marker; every other
            // laid-out cell must hide it.
            assertEquals(strip.getChildAdapterPosition(strip.getChildAt(i)) == 2, shown(strip.getChildAt(i), R.id.item_channel_detail_selected));
        }
        ViewPager pager = detail.findViewById(R.id.channeldetail_viewpager);
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("Oggi", pager.getAdapter().getPageTitle(0));
        assertEquals("Domani", pager.getAdapter().getPageTitle(1));
        RecyclerView today = assertSchedule(detail, 3);

        // The first laid-out row of today's schedule must open an EventActivity whose screen
        // contains that row's title.
        today.getChildAt(0).performClick();
        EventActivity event = AppRunner.showStarted(EventActivity.class);
        assertTrue(AppRunner.screenText(event).contains(text(today.getChildAt(0), R.id.item_event_channel_title)));

        // another channel of the strip
        strip.getChildAt(0).performClick();
        // Lets the strip click's work finish before the screen text is read.
        AppRunner.idle();
        assertTrue(AppRunner.screenText(detail).contains("Canale Uno"));
        // pages filters on channel 1, so the fragments of channel 3 are not counted again.
        assertSchedule(detail, 1);
    }

    /** A rotation keeps each day's schedule, so the pages show it again without the server. */
    @Test
    public void rotatedChannelShowsItsSchedulesAgain() {
        drawerItem(startGuide(), "Canali");
        RecyclerView grid = AppRunner.showStarted(ChannelListActivity.class).findViewById(R.id.channel_list);
        AppRunner.waitFor("the channel grid", () -> grid.getChildCount() > 3);
        grid.getChildAt(3).performClick();
        // Built through a controller so that recreate can be called; the grid click's started
        // intent supplies the channel extras.
        ActivityController<ChannelDetailActivity> detail = Robolectric.buildActivity(ChannelDetailActivity.class, AppRunner.startedIntent()).setup();
        // Waits until all seven pages have loaded while the server still answers.
        pages(detail.get(), 3);
        // With the server stopped before the recreation, schedules shown afterwards cannot come
        // from a new fetch.
        server.stop();
        detail.recreate();
        // Every recreated page must again have a non-empty list.
        for (Fragment page : pages(detail.get(), 3)) assertTrue(list(page).getAdapter().getItemCount() > 0);
    }
}
