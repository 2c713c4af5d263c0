/*
 * Drives the consent overlay that appears when the logged-in demo profile has no privacy consent
 * on the server, as the @Before step sets up. Each test starts the app again, logs in, and then
 * accepts, declines or recreates the screen. It checks the overlay, the home content behind it,
 * and the consent held by the server and by the session.
 */
package com.garbevex.tivusat.home;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4: the GDPR consent overlay for a profile without privacy consent. */
public class ConsentTest extends HomeJobTest {

    @Before
    public void demoWithoutConsent() {
        server.setPrivacy(DEMO_EMAIL, false);
    }

    @Test
    public void acceptingSendsConsentAndShowsPrivateHome() {
        MainActivity main = startAgain();
        login(DEMO_EMAIL, DEMO_PASSWORD);
        assertTrue("the overlay shows after login", main.findViewById(R.id.privacy_container).isShown());
        // The consent page is loaded into the overlay's web view; the test checks only its scheme.
        assertTrue("the consent page comes over TLS", shadowOf((WebView) main.findViewById(R.id.privacy_webview)).getLastLoadedUrl().startsWith("https://"));

        click(main, R.id.privacy_accept);
        AppRunner.waitFor("the overlay to hide", () -> !main.findViewById(R.id.privacy_container).isShown());
        // Accepting must update both the server and the locally held profile.
        assertTrue("the server has the consent", server.hasPrivacy(DEMO_EMAIL));
        assertTrue(session().getProfile().hasPrivacy());
        AppRunner.waitFor("the private home", () -> sectionTitles(main).contains("Ora in onda"));
    }

    @Test
    public void aRecreatedScreenKeepsThePrivateHomeBehindTheOverlay() {
        MainActivity main = startAgain();
        login(DEMO_EMAIL, DEMO_PASSWORD);
        Bundle state = new Bundle();
        // Saving and rebuilding the activity mimics a configuration change while the overlay is
        // still up.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state);
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
        assertTrue(again.findViewById(R.id.privacy_container).isShown());
        // The rebuilt screen must not fall back to the logged-out home while consent is pending.
        assertFalse("no public home", AppRunner.screenText(again.findViewById(R.id.home_content))
                .contains(again.getString(R.string.homepage_login_cta)));
        AppRunner.waitFor("the private home", () -> sectionTitles(again).contains("Ora in onda"));
    }

    @Test
    public void decliningLogsOutToPublicHome() {
        startAgain();
        login(DEMO_EMAIL, DEMO_PASSWORD);
        // the next start, with the consent still unanswered
        MainActivity main = AppRunner.show(MainActivity.class, new Intent(app(), MainActivity.class));
        AppRunner.settle(500);
        assertTrue(main.findViewById(R.id.privacy_container).isShown());
        // On this start the home content stays empty until the consent is answered.
        assertEquals("no home behind the overlay", "", AppRunner.screenText(main.findViewById(R.id.home_content)));
        main.onBackPressed();
        assertFalse("back is blocked", main.isFinishing());

        click(main, R.id.privacy_decline);
        // Declining ends the session at once, before any wait; the public home loads afterwards.
        assertFalse(session().isLogged());
        assertFalse(main.findViewById(R.id.privacy_container).isShown());
        AppRunner.waitFor("the public home", () -> AppRunner.screenText(main.findViewById(R.id.home_content))
                .contains(main.getString(R.string.homepage_login_cta)));
        // Declining must send no consent to the server.
        assertFalse(server.hasPrivacy(DEMO_EMAIL));
    }
}
