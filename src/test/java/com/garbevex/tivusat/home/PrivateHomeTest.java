/*
 * Logs in the demo account and tests the private home: a vertical list of titled sections, each
 * holding its own horizontal row of cards. The tests reorder sections by a simulated drag and
 * delete them. They check that a row's loaded cards survive the change, and that leaving and
 * coming back rebuilds the saved order. Other cases cover a save that fails on each leave, the
 * fixed first section, and rows the adapter binds again to other sections. drag() and touch() send
 * raw MotionEvents to the section list and advance looper time between them, so the long-press and
 * the drag are recognised.
 */
package com.garbevex.tivusat.home;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J6: the private home's widget sections. */
public class PrivateHomeTest extends HomeJobTest {

    private MainActivity privateHome() {
        MainActivity main = startAgain();
        login(DEMO_EMAIL, DEMO_PASSWORD);
        // Exactly six titles are expected before any test proceeds, the demo account's starting
        // home.
        AppRunner.waitFor("the private home", () -> sectionTitles(main).size() == 6);
        return main;
    }

    @Test
    public void sectionsLoadMoreAndTheNewOrderIsSavedAndReloaded() {
        MainActivity main = privateHome();
        assertEquals(Arrays.asList("In evidenza", "Ora in onda", "Stasera in TV", "Sui tuoi canali", "I tuoi promemoria",
                "Prossimi film"), sectionTitles(main));

        // A row starts with a first page of six cards. Scrolling 20000 px to the right reaches the
        // end and triggers the load of the rest, so the count must grow past six.
        assertEquals(6, cards(main, "Prossimi film"));
        RecyclerView films = section(main, "Prossimi film").findViewById(R.id.item_section_recyclerview);
        films.scrollBy(20000, 0);
        AppRunner.waitFor("the whole list", () -> cards(main, "Prossimi film") > 6);
        int all = cards(main, "Prossimi film");

        // Moving "Ora in onda" down one row puts it after "Stasera in TV". Deleting "Sui tuoi
        // canali" then leaves the five titles in the order asserted below.
        drag(main, "Ora in onda", 1);
        section(main, "Sui tuoi canali").findViewById(R.id.item_section_delete).performClick();
        AppRunner.idle();
        assertEquals(Arrays.asList("In evidenza", "Stasera in TV", "Ora in onda", "I tuoi promemoria", "Prossimi film"),
                sectionTitles(main));
        assertEquals("a row keeps its whole list", all, cards(main, "Prossimi film"));

        // After leaving and coming back, the home is rebuilt from the saved settings. The films
        // row is back to its first page of six cards, while the order stays as it was saved.
        leaveAndReturn(main);
        AppRunner.waitFor("the home to reload from the saved settings", () -> cards(main, "Prossimi film") == 6);
        assertEquals(Arrays.asList("In evidenza", "Stasera in TV", "Ora in onda", "I tuoi promemoria", "Prossimi film"),
                sectionTitles(main));
    }

    @Test
    public void aSaveThatFailsIsSentAgainOnTheNextLeave() {
        MainActivity main = privateHome();
        section(main, "Sui tuoi canali").findViewById(R.id.item_section_delete).performClick();
        AppRunner.idle();
        // The server is stopped after the deletion, so the save sent on leaving cannot succeed.
        server.stop();
        // An error shows on each of two leaves, so a failed save stays pending and is sent again
        // instead of being dropped after its first failure.
        for (int leave = 1; leave <= 2; leave++) {
            leaveAndReturn(main);
            AppRunner.waitFor("the save's error", () -> dialog(main) != null);
            assertTrue(dialogText(main).contains(main.getString(R.string.error_no_connection)));
            dialog(main).dismiss();
            AppRunner.settle(500);
        }
    }

    @Test
    public void firstSectionCannotBeMovedOrDeleted() {
        MainActivity main = privateHome();
        View first = section(main, 0);
        // The first section hides both its drag handle and its delete button.
        assertFalse(first.findViewById(R.id.item_section_drag).isShown());
        assertFalse(first.findViewById(R.id.item_section_delete).isShown());
        // A drag is still attempted, and the section must stay at index 0.
        drag(main, "In evidenza", 1);
        assertEquals("In evidenza", sectionTitles(main).get(0));
    }

    /** A section row bound again to other sections, as when the list rebinds its rows. */
    @Test
    public void aRowBoundAgainShowsAndLoadsTheNewSectionOnly() {
        MainActivity main = privateHome();
        RecyclerView list = sectionList(main);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        RecyclerView row = first.itemView.findViewById(R.id.item_section_recyclerview);
        // The first row's holder is bound to position 1, a movable section, so its handles must
        // now show. Its inner row must keep a single item decoration, so binding again does not
        // stack decorations.
        list.getAdapter().onBindViewHolder(first, 1);
        AppRunner.settle(300);
        assertTrue(first.itemView.findViewById(R.id.item_section_drag).isShown());
        assertTrue(first.itemView.findViewById(R.id.item_section_delete).isShown());
        assertEquals(1, row.getItemDecorationCount());

        // scrolling the fixed section loads nothing, and leaves the next section its own load
        list.getAdapter().onBindViewHolder(first, 0);
        AppRunner.settle(300);
        row.scrollBy(20000, 0);
        // Position 5 is "Prossimi film", the last of the six. After the fixed section was scrolled
        // to its end, this row's own scroll must still load the new section's remaining cards.
        list.getAdapter().onBindViewHolder(first, 5);
        AppRunner.settle(300);
        row.scrollBy(20000, 0);
        AppRunner.waitFor("the whole list of the new section", () -> row.getAdapter().getItemCount() > 6);
    }

    /** On a tablet a row of two favourite channels fills up with blank cells. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
    public void aBlankCellBoundAfterAnEventOpensNothing() {
        MainActivity main = privateHome();
        RecyclerView row = section(main, "Sui tuoi canali").findViewById(R.id.item_section_recyclerview);
        RecyclerView.ViewHolder cell = row.findViewHolderForAdapterPosition(0);
        // On this tablet layout, position 4 of a two-channel row is a blank filler cell.
        // performClick returns false when no click listener runs, so the blank cell must carry no
        // listener from the event it was bound to before.
        row.getAdapter().onBindViewHolder(cell, 4);
        assertFalse("a tap on the blank cell opens no event", cell.itemView.performClick());
    }

    /** Long-presses a section and drags it by some rows, as ItemTouchHelper sees it. */
    private static void drag(MainActivity main, String title, int rows) {
        RecyclerView list = sectionList(main);
        View row = section(main, title);
        float x = row.getWidth() / 2f;
        // The touch lands at the middle of the row, 20 px below its top, so it starts inside the
        // section being dragged.
        float y = row.getTop() + 20;
        long down = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, down, x, y);
        // Holding the press for 800 ms passes the platform's long-press timeout, so
        // ItemTouchHelper starts the drag.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        for (int step = 1; step <= 10; step++) {
            // Ten moves of one eighth of rows × height each, ending 1.25 rows down. With a 200 px
            // row and rows 1, the moves go 25, 50, … 250 px, enough to pass the next row's
            // midpoint.
            touch(list, MotionEvent.ACTION_MOVE, down, x, y + rows * row.getHeight() * step / 8f);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        touch(list, MotionEvent.ACTION_UP, down, x, y + rows * row.getHeight() * 1.25f);
        AppRunner.settle(500);
    }

    private static void touch(RecyclerView list, int action, long down, float x, float y) {
        // Every event of a gesture shares the same down time, and the metaState is 0. recycle()
        // hands each event back to the pool once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }
}
