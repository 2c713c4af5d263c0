package com.garbevex.tivusat.guide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.AppTest;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.main.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;

import static org.junit.Assert.assertNotNull;

/** Base of the guide tests. */
public abstract class GuideTest extends AppTest {

    /** The start, with the first-access welcome dialog closed as a user closes it. */
    protected MainActivity startGuide() {
        MainActivity main = startApp();
        if (dialog(main) != null) dialog(main).dismiss();
        AppRunner.idle();
        return main;
    }

    /** The server's reply to a GET, read by the test itself for the expected values. */
    protected JsonObject serverGet(String path) throws Exception {
        return serverGet(path, null);
    }

    protected JsonObject serverGet(String path, String token) throws Exception {
        return json("GET", path, token, null);
    }

    /** The schedule day: today, or yesterday before 06:00. */
    protected static LocalDate scheduleDay() {
        LocalDateTime now = LocalDateTime.now();
        return now.getHour() < 6 ? now.toLocalDate().minusDays(1) : now.toLocalDate();
    }

    /** The event the server has on air on this channel now, or at this time some days on. */
    protected JsonObject onAir(int channel, int days) throws Exception {
        for (JsonElement e : serverGet("api/epg/programming/events/now/" + scheduleDay().plusDays(days)).getAsJsonArray("events")) {
            if (e.getAsJsonObject().getAsJsonObject("channel").get("id").getAsInt() == channel) return e.getAsJsonObject();
        }
        throw new AssertionError("nothing on air on channel " + channel);
    }

    protected static String title(JsonElement event) {
        return event.getAsJsonObject().getAsJsonObject("program").get("title").getAsString();
    }

    protected static long start(JsonElement event) {
        return OffsetDateTime.parse(event.getAsJsonObject().get("start_date").getAsString()).toInstant().toEpochMilli();
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Opens the side menu from the bottom bar and picks an entry. Robolectric draws no frames, so
     * the drawer's slide never ends: the entry is picked in the list the menu has filled.
     */
    protected static void drawerItem(Activity main, String text) {
        main.findViewById(R.id.layout_footer_menu_menu).performClick();
        AppRunner.idle();
        clickText(main.findViewById(R.id.navigation_drawer_list), text, true);
    }

    protected static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text, false);
    }

    /** Clicks the button or row of the shown MessageDialog that has this text. */
    protected static void dialogClick(androidx.fragment.app.FragmentActivity activity, String text) {
        AppRunner.waitFor("a dialog", () -> dialog(activity) != null);
        clickText(dialog(activity).getDialog().getWindow().getDecorView(), text, false);
    }

    /** Clicks the row that shows this text, as a finger on it would. */
    protected static void clickText(View root, String text, boolean hidden) {
        View view = find(root, text, hidden);
        assertNotNull("\"" + text + "\" shown in\n" + AppRunner.screenText(root), view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        AppRunner.idle();
    }

    private static View find(View view, String text, boolean hidden) {
        if (!hidden && view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text, hidden);
            if (found != null) return found;
        }
        return null;
    }
}
