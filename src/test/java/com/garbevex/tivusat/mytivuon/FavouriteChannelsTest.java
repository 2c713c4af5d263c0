/*
 * Logs in the demo account, opens "La mia area" from the side menu and works the favourite
 * channels grid. The grid's first tile opens a channel picker, and each other tile is a favourite.
 * Every change is checked two ways: against favouritesOnServer(), which lists the ids a second
 * client of the same account reads, and against the grid's item count, which is the favourites
 * plus the add tile. Cases cover adding, unticking, deleting by long-press, a delete the server
 * refuses, a delete with an expired token, and a rebound tile or an empty picker that must change
 * nothing.
 */
package com.garbevex.tivusat.mytivuon;

import android.view.View;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.channel.detail.ChannelDetailActivity;
import com.garbevex.tivusat.features.mytivuon.MytivuonActivity;
import com.garbevex.tivusat.features.mytivuon.favoritechannels.MytivuonFavoriteChannelsFragment;
import com.google.gson.JsonElement;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J24: the favourite channels tab of "La mia area". */
public class FavouriteChannelsTest extends MytivuonTestBase {

    @Test
    public void favouritesAreAddedDeletedAndOpened() throws IOException {
        startLoggedIn();
        MytivuonActivity screen = openFromMenu();
        assertEquals(0, shownTab());
        assertEquals("the add tile and the demo's two favourites", 3, grid().getAdapter().getItemCount());

        tile(0).performClick();
        View picker = picker(screen);
        // The picker starts from the current favourites: Canale Uno and Cinema Più are ticked,
        // Canale Due is not.
        assertTrue(ticked(picker, "Canale Uno") && ticked(picker, "Cinema Più") && !ticked(picker, "Canale Due"));
        row(picker, "Canale Due").performClick();
        confirm(screen);
        // The demo's favourites are ids 1 and 3. Adding Canale Due, id 2, gives 1, 2, 3: the order
        // of the channels, whatever the order of picking.
        assertEquals("saved in the channels' order", Arrays.asList(1, 2, 3), favouritesOnServer());
        assertEquals(4, grid().getAdapter().getItemCount());

        // Tile 1 is Canale Uno, id 1, so deleting it leaves ids 2 and 3.
        deleteTile(1);
        assertEquals(Arrays.asList(2, 3), favouritesOnServer());
        assertEquals(3, grid().getAdapter().getItemCount());

        tile(1).performClick();
        ChannelDetailActivity detail = AppRunner.showStarted(ChannelDetailActivity.class);
        // Tile 1 is now Canale Due. The detail screen's text must start with its name followed by
        // a line break.
        assertTrue(AppRunner.screenText(detail).startsWith("Canale Due\n"));
    }

    @Test
    public void untickedFavouriteIsDroppedFromTheSet() throws IOException {
        startLoggedIn();
        MytivuonActivity screen = openFromMenu();
        tile(0).performClick();
        row(picker(screen), "Canale Uno").performClick();
        assertFalse(ticked(picker(screen), "Canale Uno"));
        confirm(screen);
        // Unticking Canale Uno leaves only Cinema Più, id 3, and the grid shows it with the add
        // tile.
        assertEquals(Arrays.asList(3), favouritesOnServer());
        assertEquals(2, grid().getAdapter().getItemCount());
    }

    @Test
    public void deletingAFavouriteGoneFromTheServerShowsItsMessage() throws IOException {
        startLoggedIn();
        MytivuonActivity screen = openFromMenu();
        // The second client removes favourite 1 behind the app's back. The app's own delete then
        // fails with the server's message, and the grid keeps its three tiles.
        serverCall("DELETE", "api/v2/accounts/profiles/channels/1", null);
        assertTrue(tile(1).performLongClick());
        tile(1).findViewById(R.id.item_channel_delete).performClick();
        AppRunner.waitFor("the error", () -> dialog(screen) != null);
        assertTrue(dialogText(screen).contains("Canale non presente tra i preferiti"));
        assertEquals(3, grid().getAdapter().getItemCount());
    }

    @Test
    public void deleteWithAnExpiredTokenIsRetriedAfterTheRefresh() throws IOException {
        startLoggedIn();
        openFromMenu();
        server.expireAccessTokens();
        deleteTile(1);
        // Although the token expires before the delete, it still lands: from ids 1 and 3, only 3
        // is left.
        assertEquals(Arrays.asList(3), favouritesOnServer());
        assertEquals(2, grid().getAdapter().getItemCount());
    }

    @Test
    public void aReusedPlaceholderTileAndAnUnloadedPickerChangeNoFavourite() throws Exception {
        startLoggedIn();
        MytivuonActivity screen = openFromMenu();
        RecyclerView.ViewHolder reused = grid().findViewHolderForAdapterPosition(1);
        // A favourite's holder is bound to position 0, the add tile. A long-press must then go
        // unhandled, so no delete mode opens.
        grid().getAdapter().bindViewHolder(reused, 0);
        assertFalse(reused.itemView.performLongClick());
        // The picker opened before the channel list came (or after its request failed).
        java.lang.reflect.Field channels = MytivuonFavoriteChannelsFragment.class.getDeclaredField("mChannelList");
        channels.setAccessible(true);
        channels.set(screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MytivuonFavoriteChannelsFragment).findFirst().get(), null);
        tile(0).performClick();
        picker(screen);
        confirm(screen);
        // Confirming a picker with no channel list leaves the favourites at 1 and 3.
        assertEquals(Arrays.asList(1, 3), favouritesOnServer());
        assertEquals(3, grid().getAdapter().getItemCount());
    }

    RecyclerView grid() {
        return mytivuon.get().findViewById(R.id.channel_list);
    }

    View tile(int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // only tiles on screen can be used.
        return grid().findViewHolderForAdapterPosition(position).itemView;
    }

    void deleteTile(int position) {
        assertTrue(tile(position).performLongClick());
        View delete = tile(position).findViewById(R.id.item_channel_delete);
        assertTrue(delete.isShown());
        delete.performClick();
        // The wait ends once the grid is filled again and the captured delete button no longer
        // shows, which marks the reload after the delete.
        AppRunner.waitFor("the favourites to reload", () -> grid().getAdapter().getItemCount() != 0 && !delete.isShown());
        AppRunner.settle(500);
    }

    View picker(MytivuonActivity screen) {
        AppRunner.waitFor("the channel picker", () -> dialog(screen) != null);
        // The picker's list is looked up in the window of the dialog the screen shows.
        return dialog(screen).getDialog().getWindow().getDecorView().findViewById(R.id.custom_list);
    }

    View row(View picker, String channel) {
        // A row is the list item holding the channel's label, found by climbing up from the label
        // to the list's direct child.
        return itemOf(withText(picker, channel), R.id.custom_list);
    }

    boolean ticked(View picker, String channel) {
        // The cast fails if the list item is not Checkable.
        return ((Checkable) row(picker, channel)).isChecked();
    }

    void confirm(MytivuonActivity screen) {
        dialog(screen).getDialog().findViewById(R.id.dialog_message_positive_button).performClick();
        // 1500 ms leaves time for the save and the grid's reload.
        AppRunner.settle(1500);
    }

    List<Integer> favouritesOnServer() throws IOException {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement c : serverCall("GET", "api/v2/accounts/profiles/channels", null).getAsJsonArray("channels")) {
            // The ids come back in the order the server returns them, so the list comparisons
            // above check order too.
            ids.add(c.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }
}
