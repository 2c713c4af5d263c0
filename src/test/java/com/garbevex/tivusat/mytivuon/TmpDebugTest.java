package com.garbevex.tivusat.mytivuon;

import android.app.Dialog;
import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.features.main.MainActivity;
import org.junit.Test;
import java.io.IOException;

public class TmpDebugTest extends MytivuonTestBase {
    static String st(MainActivity m) {
        try {
            java.lang.reflect.Field f = selvitec.lib.mvp.features.basemvp.BaseActivity.class.getDeclaredField("mProgressDialog");
            f.setAccessible(true);
            Dialog d = (Dialog) f.get(m);
            if (d == null) return "none";
            java.lang.reflect.Field s = Dialog.class.getDeclaredField("mShowing"); s.setAccessible(true);
            return "isShowing=" + d.isShowing() + " mShowing=" + s.get(d) + " decorVis=" + (d.getWindow().peekDecorView() == null ? "-" : d.getWindow().peekDecorView().getVisibility());
        } catch (Exception e) { return e.toString(); }
    }
    @Test
    public void debug() throws IOException {
        MainActivity main = startLoggedIn();
        System.out.println("A " + st(main));
        openFromMenu();
        System.out.println("B " + st(main));
        server.expireAccessTokens();
        PreferencesTest.switchOf(mytivuon.get().findViewById(com.garbevex.tivusat.R.id.fragment_preferences_list), "Ora in onda").performClick();
        mytivuon.get().onBackPressed();
        mytivuon.pause();
        System.out.println("C " + st(main));
        mainScreen.restart();
        System.out.println("D " + st(main));
        mainScreen.resume();
        System.out.println("E " + st(main));
        for (int i = 0; i < 20; i++) { AppRunner.idle(); System.out.println("F" + i + " " + st(main)); try { Thread.sleep(50);} catch (Exception e) {} }
    }
}
