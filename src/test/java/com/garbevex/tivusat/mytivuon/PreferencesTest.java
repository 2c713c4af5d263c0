/*
 * Opens the preferences tab of "La mia area" for the demo account and toggles the switches of the
 * private home's widgets. A second client reads back what the server holds for the smartphone
 * platform. The app saves the switches when the screen is left or paused, so each test leaves the
 * screen or pauses it before checking. Cases cover widgets switched off on another device, changes
 * spread over a stop and restart, a save resent after a token refresh, a row the adapter binds
 * again, and a failed save resent on the next leave.
 */
package com.garbevex.tivusat.mytivuon;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.main.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J26: the preferences tab of "La mia area", the switches of the private home's widgets. */
public class PreferencesTest extends MytivuonTestBase {

    /**
     * The query limits both the read and the write to the smartphone settings of the account.
     */
    private static final String SETTINGS = "api/v2/accounts/settings?platform=smartphone";

    @Test
    public void changedSwitchesAreSavedOnLeavingAndHomeShowsOnlyThoseOn() throws IOException {
        // "Prossimi film" (6) was switched off on another device: the widgets left out go off.
        serverCall("POST", SETTINGS, "{\"settings\":[{\"widgets\":[{\"id\":2},{\"id\":3},{\"id\":4},{\"id\":5}]}]}");
        MainActivity main = startLoggedIn();
        openFromMenu();
        // Index 2 of the Mytivuon pager is the preferences tab.
        showTab(2);
        assertTrue(switchOf(list(), "Ora in onda").isChecked());
        assertFalse(switchOf(list(), "Prossimi film").isChecked());

        switchOf(list(), "Ora in onda").performClick();
        switchOf(list(), "Prossimi film").performClick();
        leaveMytivuon();
        // Trace: widget 2 was on and is clicked off, and widget 6 was off and is clicked on. The
        // map keeps the server's order, so the string also checks that order.
        assertEquals("{2=false, 3=true, 4=true, 5=true, 6=true}", switchesOnServer().toString());
        String home = AppRunner.screenText(main.findViewById(R.id.home_content));
        // The home drops "Ora in onda" and gains "Prossimi film" as soon as the main screen is
        // back.
        assertTrue(home, home.contains("Prossimi film") && !home.contains("Ora in onda"));
    }

    @Test
    public void aChangeAfterComingBackIsSavedToo() throws IOException {
        startLoggedIn();
        openFromMenu();
        switchOf(list(), "Ora in onda").performClick();
        // The device's home key: the screen is stopped, not closed, and the user comes back to it.
        mytivuon.pause().stop();
        AppRunner.settle(1000);
        // The screen is restarted without being rebuilt, so a change made after coming back must
        // still be part of the save on leaving.
        mytivuon.restart().resume();
        AppRunner.settle(1000);
        switchOf(list(), "Prossimi film").performClick();
        leaveMytivuon();
        // With no settings posted, every widget starts on, so both clicked widgets end up off.
        assertEquals("{2=false, 3=true, 4=true, 5=true, 6=false}", switchesOnServer().toString());
    }

    @Test
    public void aSaveRefusedForAnExpiredTokenIsSentAgainAfterTheRefresh() throws IOException {
        MainActivity main = startLoggedIn();
        openFromMenu();
        // The tokens expire before the change, so the first save is refused and has to be sent
        // again after the refresh.
        server.expireAccessTokens();
        switchOf(list(), "Ora in onda").performClick();
        leaveMytivuon();
        assertFalse(switchesOnServer().get(2));
        AppRunner.waitFor("the home without the widget", () ->
                !AppRunner.screenText(main.findViewById(R.id.home_content)).contains("Ora in onda"));
    }

    @Test
    public void aReusedRowChangesNoSwitch() throws IOException {
        serverCall("POST", SETTINGS, "{\"settings\":[{\"widgets\":[{\"id\":2},{\"id\":3},{\"id\":4},{\"id\":5}]}]}");
        startLoggedIn();
        openFromMenu();
        RecyclerView list = (RecyclerView) list();
        // The row of "Ora in onda" (on) is bound again, to "Prossimi film" (off).
        list.getAdapter().bindViewHolder(list.getChildViewHolder(itemOf(switchOf(list, "Ora in onda"), R.id.fragment_preferences_list)), 4);
        assertFalse(switchOf(list, "Prossimi film").isChecked());
        leaveMytivuon();
        // Only the binding changed, not any switch, so the server keeps the posted state: 2 to 5
        // on and 6 off.
        assertEquals("{2=true, 3=true, 4=true, 5=true, 6=false}", switchesOnServer().toString());
    }

    @Test
    public void aSaveThatFailsIsSentAgainOnTheNextLeave() {
        startLoggedIn();
        openFromMenu();
        switchOf(list(), "Ora in onda").performClick();
        // With the server stopped after a change, each pause tries a save and fails. Resuming also
        // brings up the error, which is closed before the next pause, and the last pause must
        // still try to save.
        server.stop();
        mytivuon.pause();
        closeError();
        mytivuon.resume();
        closeError();
        mytivuon.pause();
        AppRunner.waitFor("the save's error", () -> dialog(mytivuon.get()) != null);
        assertTrue(dialogText(mytivuon.get()).contains(mytivuon.get().getString(R.string.error_no_connection)));
    }

    void closeError() {
        AppRunner.waitFor("the error", () -> dialog(mytivuon.get()) != null);
        // Each error is dismissed, and the screen settles, before the next lifecycle step.
        dialog(mytivuon.get()).dismiss();
        AppRunner.settle(500);
    }

    View list() {
        return mytivuon.get().findViewById(R.id.fragment_preferences_list);
    }

    static SwitchCompat switchOf(View list, String label) {
        // The switch is found by climbing from the label to its list item and then searching that
        // item.
        return itemOf(withText(list, label), R.id.fragment_preferences_list).findViewById(R.id.item_settings_switch);
    }

    Map<Integer, Boolean> switchesOnServer() throws IOException {
        Map<Integer, Boolean> out = new LinkedHashMap<>();
        // Only the first settings entry is read.
        JsonObject home = serverCall("GET", SETTINGS, null).getAsJsonArray("settings").get(0).getAsJsonObject();
        for (JsonElement w : home.getAsJsonArray("widgets")) {
            out.put(w.getAsJsonObject().get("id").getAsInt(), w.getAsJsonObject().get("checked").getAsBoolean());
        }
        return out;
    }
}
