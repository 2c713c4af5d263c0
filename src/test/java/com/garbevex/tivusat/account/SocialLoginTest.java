/*
 * Runs Facebook and Twitter sign-in against the test server from the home and from the login
 * screen. Known accounts are created first through socialAccount, so the sign-in finds them and
 * logs in directly, while unknown ids lead to the social registration. nextStarted checks the last
 * started intent and keeps it in the started field when it targets the awaited activity. This lets
 * a wait end on a screen change and lets later lines inspect that intent's extras.
 */
package com.garbevex.tivusat.account;

import android.content.Intent;
import android.view.View;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.login.LoginActivity;
import com.garbevex.tivusat.features.main.MainActivity;
import com.garbevex.tivusat.features.registration.RegistrationActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J8, J9, J10: Facebook and Twitter login from the public home and the login screen, and the social registration. */
public class SocialLoginTest extends AccountJobTest {

    /**
     * The ids sent in the social grant; a known account must first be created under the same id.
     */
    private static final String FACEBOOK_ID = "1000000000000001";
    private static final String TWITTER_ID = "2000000000000002";

    /** J8 unknown account from the home, then J10: the short form creates the profile and logs in. */
    @Test
    public void facebookNewUserFromHomeRegistersAndLogsIn() {
        MainActivity main = startApp();
        click(main, R.id.login_facebook);
        AppRunner.waitFor("the social registration to open", () -> nextStarted(RegistrationActivity.class));
        // The registration is shown from the intent that the home started, so its extras reach the
        // activity.
        RegistrationActivity registration = AppRunner.show(RegistrationActivity.class, started);
        assertTrue(started.hasExtra("com.garbevex.tivusat.extra.EXTRA_FACEBOOK_USER"));
        // The account part of the form stays hidden for a social sign-up.
        assertFalse(registration.findViewById(R.id.activity_registration_account_container).isShown());

        type(registration, R.id.activity_registration_nickname, "Mario");
        pickCity(registration, R.id.activity_registration_city, "Fir");
        pickDate(registration, R.id.activity_registration_birthdate_layout, 1990, 3, 5);
        click(registration, R.id.activity_registration_genre_m);
        click(registration, R.id.activity_registration_privacy);
        click(registration, R.id._action_button);
        // The registration ends with the screen finishing, which also logs in with the new
        // profile.
        AppRunner.waitFor("the registration to finish", registration::isFinishing);

        assertTrue(session().isLogged());
        assertEquals("Mario", session().getProfile().getNickname());
        assertEquals("Firenze", session().getProfile().getDistrict().getName());
        assertEquals(View.VISIBLE, main.findViewById(R.id.item_menu_logout_container).getVisibility());
        // The server now knows the Facebook id with its profile.
        assertTrue(http("POST", "oauth/v2/token", null, "{" + CLIENT
                + ",\"grant_type\":\"http://auth.example/socialgrantype\",\"facebookid\":\"" + FACEBOOK_ID + "\"}").startsWith("200 "));
    }

    /** J9 known account from the home: logs in without registration. */
    @Test
    public void twitterKnownUserFromHomeLogsIn() {
        // Creates the Twitter account with a profile before the app starts, so the login finds it.
        socialAccount("twitterid", TWITTER_ID, "Twittatore");
        MainActivity main = startApp();
        click(main, R.id.login_twitter);
        // The login is awaited on the session, because no screen of its own is shown for it.
        AppRunner.waitFor("the login", () -> session().isLogged());
        assertEquals("Twittatore", session().getProfile().getNickname());
        // The home is started again once the user is logged in.
        AppRunner.waitFor("the home to show again", () -> nextStarted(MainActivity.class));
        assertNotNull(storedToken());
    }

    /** J8 known account from the login screen. */
    @Test
    public void facebookKnownUserFromLoginScreenLogsIn() {
        socialAccount("facebookid", FACEBOOK_ID, "Mario");
        LoginActivity login = AppRunner.show(LoginActivity.class, new Intent(app(), LoginActivity.class));
        click(login, R.id.login_facebook);
        AppRunner.waitFor("the login to finish", login::isFinishing);
        assertEquals("Mario", session().getProfile().getNickname());
    }

    /** J9 unknown account from the login screen: the social registration opens as a Twitter one. */
    @Test
    public void twitterNewUserFromLoginScreenOpensSocialRegistration() {
        LoginActivity login = AppRunner.show(LoginActivity.class, new Intent(app(), LoginActivity.class));
        click(login, R.id.login_twitter);
        AppRunner.waitFor("the social registration to open", () -> nextStarted(RegistrationActivity.class));
        // The social-registration flag is set while the Facebook extra is absent, which is how
        // this registration differs from a Facebook one.
        assertTrue(started.getBooleanExtra("com.garbevex.tivusat.extra.EXTRA_SOCIAL_REGISTRATION", false));
        assertFalse(started.hasExtra("com.garbevex.tivusat.extra.EXTRA_FACEBOOK_USER"));
        assertFalse(session().isLogged());
    }

    /**
     * Written only by nextStarted, which keeps the intent that matched the awaited class.
     */
    private Intent started;

    private boolean nextStarted(Class<?> cls) {
        Intent next = AppRunner.startedIntent();
        // A started intent for any other class is ignored, so the wait goes on until the awaited
        // screen starts.
        if (next != null && cls.getName().equals(next.getComponent().getClassName())) {
            started = next;
            return true;
        }
        return false;
    }
}
