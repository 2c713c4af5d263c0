/*
 * Starts the main screen as a returning guest and checks the public home against the test server.
 * It covers the highlights with the login call to action and the banner, and the banner's button
 * leading to login. A highlight card must open its event, the banner must alternate between two
 * links by presence, and a stopped server must bring up the no-connection dialog.
 */
package com.garbevex.tivusat.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.browser.BrowserActivity;
import com.garbevex.tivusat.features.event.EventActivity;
import com.garbevex.tivusat.features.login.LoginActivity;
import com.garbevex.tivusat.features.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J5: the public home. */
public class PublicHomeTest extends HomeJobTest {

    @Test
    public void publicHomeShowsHighlightsBannerAndLoginCallToAction() {
        MainActivity main = startAgain();
        String home = AppRunner.screenText(main.findViewById(R.id.home_content));
        // the server's highlight of tomorrow evening, always still to come
        assertTrue(home, home.contains("Oceani") && home.contains(main.getString(R.string.homepage_login_cta)));
        assertTrue("banner", main.findViewById(R.id.banner_image).isShown());

        click(main, R.id.banner_cta_container);
        started(LoginActivity.class);

        RecyclerView cards = main.findViewById(R.id.fragment_home_highlights);
        // Only the cards the RecyclerView has laid out are children, so the highlight must be
        // among the visible ones to be clicked.
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (AppRunner.screenText(card).contains("Oceani")) card.performClick();
        }
        // The event screen is shown from the intent the card started, and its text must contain
        // the highlight's description.
        EventActivity event = AppRunner.showStarted(EventActivity.class);
        AppRunner.settle(500);
        assertTrue(AppRunner.screenText(event), AppRunner.screenText(event).contains("Domani sera, viaggio negli abissi."));
    }

    /** The banner with the higher presence (60) shows for views 1-6 of each ten, the other after. */
    @Test
    public void bannerRotatesByPresenceAndOpensInAppBrowser() {
        MainActivity main = startAgain();
        // Trace: view 1 shows the first link. The loop adds views 2 to 6, and view 6 still shows
        // the first link. One more view, number 7, shows the second link. Taps on the banner do
        // not count as views.
        assertEquals("http://services.guide.example/info", tapBanner(main));
        for (int view = 2; view <= 6; view++) homeAgain(main);
        assertEquals("http://services.guide.example/info", tapBanner(main));
        homeAgain(main);
        assertEquals("https://customer-area.example/", tapBanner(main));
    }

    /** Another view of the home: to the live tab and back. */
    private static void homeAgain(MainActivity main) {
        // Going to live and back to home counts as another view of the home. The settle gives it
        // time to choose its banner again.
        click(main, R.id.layout_footer_menu_live);
        click(main, R.id.layout_footer_menu_home);
        AppRunner.settle(300);
    }

    private static String tapBanner(MainActivity main) {
        click(main, R.id.banner_image);
        Intent browser = started(BrowserActivity.class);
        return browser.getStringExtra("url");
    }

    @Test
    public void serverDownShowsNoConnection() {
        // The server is stopped before the app starts, so the very first load of the home fails.
        server.stop();
        MainActivity main = startAgain();
        assertTrue(dialogText(main), dialogText(main).contains(main.getString(R.string.error_no_connection)));
    }
}
