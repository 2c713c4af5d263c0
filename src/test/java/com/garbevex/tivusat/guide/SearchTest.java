/*
 * Tests the search screen: text search, category search, the minimum-length error, the no-results
 * dialog, and how genre rows and tablet cards behave when bound again. openSearch goes to search
 * from the bottom bar and waits for the category list. search types the text and sends the
 * keyboard's search action. assertSections checks that each genre of the server's reply heads a
 * section showing its first event's title. Two tests call adapter methods directly to reproduce a
 * holder being recycled.
 */
package com.garbevex.tivusat.guide;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.event.EventActivity;
import com.garbevex.tivusat.features.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J19: search by text and by category. */
public class SearchTest extends GuideTest {

    private MainActivity openSearch() {
        MainActivity main = startGuide();
        click(main, R.id.layout_footer_menu_search);
        // Waits for "Documentari", the last category, so the whole list is shown.
        AppRunner.waitFor("the categories", () -> AppRunner.screenText(main).contains("Documentari"));
        return main;
    }

    private static void search(MainActivity main, String text) {
        type(main, R.id.fragment_search_edittext, text);
        ((TextView) main.findViewById(R.id.fragment_search_edittext)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.idle();
    }

    /** Every genre of the reply heads a section that shows its first event. */
    private static void assertSections(MainActivity main, JsonArray genres) {
        AppRunner.waitFor("the results", () -> main.findViewById(R.id.fragment_search_results_list).isShown());
        String screen = AppRunner.screenText(main.findViewById(R.id.fragment_search_results_list));
        // An empty reply would let the loop pass without checking anything.
        assertTrue(genres.size() > 0);
        for (JsonElement genre : genres) {
            // Each genre's name must be directly followed by its first event's title in the screen
            // text.
            assertTrue(screen, screen.contains(genre.getAsJsonObject().get("name").getAsString() + "\n"
                    + title(genre.getAsJsonObject().getAsJsonArray("events").get(0))));
        }
    }

    @Test
    public void textSearchShowsResultsByGenreAndOneOpensTheEvent() throws Exception {
        MainActivity main = openSearch();
        String categories = AppRunner.screenText(main.findViewById(R.id.fragment_search_categories_list));
        // All seven categories, in this order.
        assertEquals("Film\nSerie TV\nIntrattenimento\nInformazione\nSport\nBambini\nDocumentari\n", categories);

        search(main, "calcio");
        JsonArray genres = serverGet("api/show/search?query=calcio").getAsJsonArray("genres");
        assertSections(main, genres);
        // The category list hides while results are shown.
        assertFalse(main.findViewById(R.id.fragment_search_categories_list).isShown());

        String first = title(genres.get(0).getAsJsonObject().getAsJsonArray("events").get(0));
        clickText(main, first);
        EventActivity event = AppRunner.showStarted(EventActivity.class);
        assertTrue(AppRunner.screenText(event).contains(first));
    }

    /** A genre row bound again, as when it is recycled, keeps one divider between its cards. */
    @Test
    public void aRowBoundAgainKeepsOneDivider() {
        MainActivity main = openSearch();
        search(main, "calcio");
        // Waits for a genre row's card list to exist.
        AppRunner.waitFor("the results", () -> main.findViewById(R.id.event_list) != null);
        RecyclerView rows = main.findViewById(R.id.fragment_search_results_list);
        RecyclerView.ViewHolder row = rows.findContainingViewHolder(main.findViewById(R.id.event_list));
        // Binds the same holder again at its own position, as recycling does; the decoration count
        // must stay at one instead of growing with each bind.
        rows.getAdapter().bindViewHolder(row, row.getAdapterPosition());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.event_list)).getItemDecorationCount());
    }

    /** On a tablet a short genre is padded with blank cards; a card that showed an event, bound to a blank, opens nothing. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
    public void aTabletBlankCardOpensNoEvent() {
        MainActivity main = openSearch();
        search(main, "gala");
        AppRunner.waitFor("the results", () -> main.findViewById(R.id.event_list) != null);
        RecyclerView cards = main.findViewById(R.id.event_list);
        // A fresh card holder is bound first to event 0, then to position 4, which this test
        // expects to be blank padding for the "gala" reply.
        RecyclerView.ViewHolder card = cards.getAdapter().createViewHolder(cards, 0);
        cards.getAdapter().bindViewHolder(card, 0);
        cards.getAdapter().bindViewHolder(card, 4);
        card.itemView.performClick();
        AppRunner.idle();
        // On a tablet the event would open as an EventFragment, so its absence shows the click
        // opened nothing.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("EventFragment"));
    }

    @Test
    public void categoryShowsItsEvents() throws Exception {
        MainActivity main = openSearch();
        clickText(main, "Sport");
        // The Sport category is expected to match the server's search by category 5.
        assertSections(main, serverGet("api/show/search/5").getAsJsonArray("genres"));
        // The hint shows the chosen genre.
        assertEquals("Genere: Sport", ((TextView) main.findViewById(R.id.fragment_search_edittext)).getHint().toString());
    }

    @Test
    public void underThreeCharactersShowsTheErrorUntilTheTextChanges() {
        MainActivity main = openSearch();
        // Two characters are too few, so the error shows and the delete button stays hidden.
        search(main, "tg");
        assertTrue(main.findViewById(R.id.fragment_search_error_text).isShown());
        assertEquals("Inserisci almeno 3 caratteri", ((TextView) main.findViewById(R.id.fragment_search_error_text)).getText().toString());
        assertFalse(main.findViewById(R.id.fragment_search_delete).isShown());

        // Changing the text hides the error without submitting again.
        type(main, R.id.fragment_search_edittext, "tg2");
        assertFalse(main.findViewById(R.id.fragment_search_error_text).isShown());
    }

    /** "x y" is long enough only with its space sent as %20; the server finds nothing. */
    @Test
    public void noResultsShowsTheDialogAndItsCloseResetsTheSearch() {
        MainActivity main = openSearch();
        // "x y" reaches three characters only with its space counted.
        search(main, "x y");
        AppRunner.waitFor("the no-results dialog", () -> dialogText(main).contains("Nessun risultato trovato"));
        // Closing the dialog must empty the field, show the categories again and hide the delete
        // button.
        dialogClick(main, "Chiudi");
        assertEquals("", ((TextView) main.findViewById(R.id.fragment_search_edittext)).getText().toString());
        assertTrue(main.findViewById(R.id.fragment_search_categories_list).isShown());
        assertFalse(main.findViewById(R.id.fragment_search_delete).isShown());
    }
}
