package com.garbevex.tivusat.mytivuon;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.AppTest;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.main.MainActivity;
import com.garbevex.tivusat.features.mytivuon.MytivuonActivity;
import com.garbevex.tivusat.features.splash.SplashActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The demo account's way into "La mia area": the main screen and the Mytivuon screen are held
 * with their controllers, so that leaving one and coming back runs their lifecycle as the system
 * does. serverCall() is a second client of the same account, to see or change the server's state.
 */
abstract class MytivuonTestBase extends AppTest {

    ActivityController<MainActivity> mainScreen;
    ActivityController<MytivuonActivity> mytivuon;

    /** Splash, main screen, then login with the demo account. */
    MainActivity startLoggedIn() {
        AppRunner.show(SplashActivity.class, new Intent(app(), SplashActivity.class));
        Intent[] next = new Intent[1];
        AppRunner.waitFor("MainActivity to be started", () -> (next[0] = AppRunner.startedIntent()) != null
                && MainActivity.class.getName().equals(next[0].getComponent().getClassName()));
        mainScreen = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        AppRunner.settle(1500);
        login(DEMO_EMAIL, DEMO_PASSWORD);
        AppRunner.settle(1500);
        return mainScreen.get();
    }

    /** "La mia area" from the side menu. */
    MytivuonActivity openFromMenu() {
        MainActivity main = mainScreen.get();
        click(main, R.id.layout_footer_menu_menu);
        RecyclerView menu = main.findViewById(R.id.navigation_drawer_list);
        View entry = withText(menu, main.getString(R.string.menu_item_mytivuon));
        while (entry.getParent() != menu) entry = (View) entry.getParent();
        entry.performClick();
        return showMytivuon();
    }

    /** Shows the Mytivuon screen the app asked for, the main screen going to the background. */
    MytivuonActivity showMytivuon() {
        Intent intent = AppRunner.startedIntent();
        assertNotNull("an activity is started", intent);
        assertEquals(MytivuonActivity.class.getName(), intent.getComponent().getClassName());
        mainScreen.pause().stop();
        mytivuon = Robolectric.buildActivity(MytivuonActivity.class, intent).setup();
        AppRunner.settle(1500);
        return mytivuon.get();
    }

    /** The tab of the Mytivuon screen that shows. */
    int shownTab() {
        return ((ViewPager) mytivuon.get().findViewById(R.id.mytivuon_viewpager)).getCurrentItem();
    }

    /** Swipes to a tab of the Mytivuon screen. */
    void showTab(int index) {
        ((ViewPager) mytivuon.get().findViewById(R.id.mytivuon_viewpager)).setCurrentItem(index);
        AppRunner.idle();
    }

    /**
     * Back from the Mytivuon screen to the main screen, in the system's order: the screen left is
     * paused, the main screen comes back, and once the main thread is idle the left one is
     * stopped and destroyed.
     */
    void leaveMytivuon() {
        mytivuon.get().onBackPressed();
        assertTrue(mytivuon.get().isFinishing());
        mytivuon.pause();
        mainScreen.restart().resume();
        AppRunner.settle(1000);
        mytivuon.stop().destroy();
        AppRunner.idle();
    }

    /** The shown view with exactly this text under root, or null. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The item of the list that holds the view. */
    static View itemOf(View view, int listId) {
        while (((View) view.getParent()).getId() != listId) view = (View) view.getParent();
        return view;
    }

    /** A call to the server with a token of the demo account of its own; the reply's JSON. */
    JsonObject serverCall(String method, String path, String body) throws IOException {
        JsonObject grant = new JsonObject();
        grant.addProperty("client_id", "YOUR_CLIENT_ID");
        grant.addProperty("client_secret", "YOUR_CLIENT_SECRET");
        grant.addProperty("grant_type", "password");
        grant.addProperty("username", DEMO_EMAIL);
        grant.addProperty("password", DEMO_PASSWORD);
        String token = json("POST", "oauth/v2/token", null, grant.toString()).get("access_token").getAsString();
        return json(method, path, token, body);
    }
}
