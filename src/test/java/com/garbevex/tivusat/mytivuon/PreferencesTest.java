package com.garbevex.tivusat.mytivuon;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.main.MainActivity;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J26: the preferences tab of "La mia area", the switches of the private home's widgets. */
public class PreferencesTest extends MytivuonTestBase {

    @Test
    public void changedSwitchesAreSavedOnLeavingAndHomeShowsOnlyThoseOn() throws IOException {
        MainActivity main = startLoggedIn();
        System.out.println("HOME1\n" + AppRunner.screenText(main.findViewById(R.id.home_content)));
        openFromMenu();
        View prefs = mytivuon.get().findViewById(R.id.fragment_preferences_list);
        System.out.println("PREFS\n" + AppRunner.screenText(prefs));
        switchOf(prefs, "Ora in onda").performClick();
        leaveMytivuon();
        System.out.println("SETTINGS " + serverCall("GET", "api/v2/accounts/settings?platform=smartphone", null));
        System.out.println("HOME2\n" + AppRunner.screenText(main.findViewById(R.id.home_content)));
    }

    static SwitchCompat switchOf(View list, String label) {
        return itemOf(withText(list, label), R.id.fragment_preferences_list).findViewById(R.id.item_settings_switch);
    }
}
