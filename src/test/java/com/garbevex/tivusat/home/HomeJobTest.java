package com.garbevex.tivusat.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.AppTest;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.main.MainActivity;


import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;

/** Helpers of the start, home and navigation tests. */
abstract class HomeJobTest extends AppTest {

    /** The app's start with the first-launch claim already answered on an earlier start. */
    protected MainActivity startAgain() {
        session().setFirstAccessDone();
        return startApp();
    }

    /** Among the activities that the app has started since the last look, one of this class; its intent. */
    protected static Intent started(Class<?> expected) {
        List<Intent> all = new ArrayList<>();
        for (Intent next = AppRunner.startedIntent(); next != null; next = AppRunner.startedIntent()) all.add(next);
        for (Intent intent : all) {
            if (expected.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + all);
    }

    /** Taps a button of the MessageDialog that the activity shows. */
    protected static void tapDialog(MainActivity main, int buttonId) {
        assertNotNull("a dialog shows", dialog(main));
        dialog(main).getDialog().findViewById(buttonId).performClick();
        AppRunner.idle();
    }

    /** Taps the drawer entry with this text. */
    protected static void tapMenuEntry(MainActivity main, String text) {
        RecyclerView list = main.findViewById(R.id.navigation_drawer_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.screenText(list.getChildAt(i)).trim().equals(text)) {
                list.getChildAt(i).performClick();
                AppRunner.idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + text);
    }

    /** The rows of the private home's section list. */
    protected static RecyclerView sectionList(MainActivity main) {
        return main.findViewById(R.id.fragment_home_highlights);
    }

    protected static List<String> sectionTitles(MainActivity main) {
        List<String> out = new ArrayList<>();
        RecyclerView list = sectionList(main);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) section(main, i).findViewById(R.id.item_section_title)).getText().toString());
        }
        return out;
    }

    protected static View section(MainActivity main, int position) {
        return sectionList(main).findViewHolderForAdapterPosition(position).itemView;
    }

    protected static View section(MainActivity main, String title) {
        return section(main, sectionTitles(main).indexOf(title));
    }

    /** The number of cards in a section's row. */
    protected static int cards(MainActivity main, String title) {
        if (!sectionTitles(main).contains(title)) return -1;
        RecyclerView row = section(main, title).findViewById(R.id.item_section_recyclerview);
        return row.getAdapter().getItemCount();
    }

    /** The user leaves the screen and comes back to it. */
    protected static void leaveAndReturn(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        AppRunner.idle();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        // A real return also resumes the screen's fragments, so that the next leave pauses them.
        ReflectionHelpers.callInstanceMethod(activity, "onPostResume");
        AppRunner.idle();
    }
}
