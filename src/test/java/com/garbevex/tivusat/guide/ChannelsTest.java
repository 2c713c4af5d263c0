/*
 * Tests the channel list grid: its sections, the text filter, and the recent channels that fill as
 * channels are opened. openList reaches the grid from the guide's side menu and builds the
 * activity through a controller, so back can replay the pause-to-resume cycle of coming back from
 * the detail screen. tap scrolls a cell into place, clicks it and reads the Channel that the
 * started detail intent carries. tapChannel addresses the full list, which the expected counts
 * place last. Expected adapter counts are sums of section headers and cells derived from the
 * server's channel list.
 */
package com.garbevex.tivusat.guide;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.channel.detail.ChannelDetailActivity;
import com.garbevex.tivusat.features.channel.list.ChannelListActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import selvitec.lib.mvp.data.remote.model.Channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J21: the channel list, its filter and the recent channels. */
public class ChannelsTest extends GuideTest {

    private ActivityController<ChannelListActivity> openList() {
        drawerItem(startGuide(), "Canali");
        ActivityController<ChannelListActivity> list = Robolectric.buildActivity(ChannelListActivity.class, AppRunner.startedIntent()).setup();
        // At least two children, so the header and a first cell are bound.
        AppRunner.waitFor("the channel grid", () -> grid(list.get()).getAdapter() != null && grid(list.get()).getChildCount() > 1);
        return list;
    }

    private static RecyclerView grid(ChannelListActivity list) {
        return list.findViewById(R.id.channel_list);
    }

    /** Taps the grid's cell at this adapter position and returns the channel the app opens. */
    private static Channel tap(ChannelListActivity list, int position) {
        RecyclerView grid = grid(list);
        // Scrolling and idling first give the position a bound holder;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        grid.scrollToPosition(position);
        AppRunner.idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = AppRunner.startedIntent();
        assertEquals(ChannelDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The extra named for a channel id carries a whole serialized Channel, which is why it is
        // cast rather than read as a number.
        return (Channel) intent.getSerializableExtra("com.garbevex.tivusat.extra.EXTRA_CHANNEL_ID");
    }

    /** Taps channel k of the full list, the grid's last section. */
    private static Channel tapChannel(ChannelListActivity list, int k) {
        // The full list's seven channels fill the last positions, so channel k sits at the count
        // minus 7 plus k; with a header and seven cells (8 items), k = 2 gives position 3.
        return tap(list, grid(list).getAdapter().getItemCount() - 7 + k);
    }

    private static void back(ActivityController<ChannelListActivity> list) {
        // Replays the lifecycle the list goes through when the user returns from the detail
        // screen.
        list.pause().stop().restart().start().resume();
        AppRunner.idle();
    }

    @Test
    public void gridFiltersAndRemembersTheOpenedChannel() throws Exception {
        ActivityController<ChannelListActivity> controller = openList();
        ChannelListActivity list = controller.get();
        JsonArray channels = serverGet("api/epg/channels").getAsJsonArray("channels");
        // One header plus one cell per server channel.
        assertEquals(1 + channels.size(), grid(list).getAdapter().getItemCount());
        // Before any channel is opened, the only visible text is the full list's header; the cells
        // add no text.
        assertEquals("Elenco completo dei canali\n", AppRunner.screenText(grid(list)));

        Channel opened = tapChannel(list, 2);
        assertEquals(channels.get(2).getAsJsonObject().get("name").getAsString(), opened.getName());
        back(controller);
        assertTrue(AppRunner.screenText(grid(list)).startsWith("Canali recenti\n"));
        // Opening one channel adds a recent section ahead of the full list: its header and one
        // cell, so 2 + 1 + n.
        assertEquals(2 + 1 + channels.size(), grid(list).getAdapter().getItemCount());
        // Position 1 is the first recent cell, right after the recent header.
        assertEquals(opened.getName(), tap(list, 1).getName());

        type(list, R.id.channel_list_edittext, "DUE");
        AppRunner.idle();
        // The filter "DUE" leaves one header and one cell; it matches "Canale Due" regardless of
        // case.
        assertEquals(1 + 1, grid(list).getAdapter().getItemCount());
        assertEquals("Canale Due", tap(list, 1).getName());
        type(list, R.id.channel_list_edittext, "");
        AppRunner.idle();
        // The tap on "Canale Due" also joined the recents, so clearing the filter shows two
        // headers, two recent cells and n channels.
        assertEquals(2 + 2 + channels.size(), grid(list).getAdapter().getItemCount());
    }

    /** The last six opened, newest first; a login forgets them. */
    @Test
    public void recentChannelsKeepTheLastSixNewestFirstUntilLogin() {
        ActivityController<ChannelListActivity> controller = openList();
        ChannelListActivity list = controller.get();
        Channel last = null;
        // Opens all seven channels in order, so the recent section, which keeps six, must drop the
        // first.
        for (int k = 0; k < 7; k++) {
            last = tapChannel(list, k);
            back(controller);
        }
        // recent section: header and six cells, then the full list's header and its seven channels
        assertEquals(1 + 6 + 1 + 7, grid(list).getAdapter().getItemCount());
        // Newest first: the seventh channel opened is at position 1.
        assertEquals(last.getName(), tap(list, 1).getName());
        // Position 6, the last recent cell, holds the oldest one kept, k = 1, which this data
        // names "Canale Due"; k = 0 has been dropped.
        assertEquals("Canale Due", tap(list, 6).getName());

        login(DEMO_EMAIL, DEMO_PASSWORD);
        ChannelListActivity again = Robolectric.buildActivity(ChannelListActivity.class).setup().get();
        // After the login, a new list shows no recent section: only the full list's header and
        // seven cells.
        AppRunner.waitFor("the grid without recents", () -> grid(again).getAdapter() != null && grid(again).getAdapter().getItemCount() == 1 + 7);
    }
}
