/*
 * Checks the session's lifetime against the test server: logout from the drawer, a call retried
 * after an expired access token, and the forced logout when the refresh is refused as well. The
 * server's expire methods invalidate the tokens after login, and a profile save is the
 * authenticated call that runs into them. The outcome is read from the session, the stored token
 * preference and the home's menu.
 */
package com.garbevex.tivusat.account;

import android.content.Intent;
import android.view.View;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.login.LoginActivity;
import com.garbevex.tivusat.features.main.MainActivity;
import com.garbevex.tivusat.features.profile.ProfileActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J15 logout from the side menu, J16 token refresh and the expired session. */
public class SessionTest extends AccountJobTest {

    @Test
    public void logoutFromMenuShowsPublicHome() {
        MainActivity main = startApp();
        login(DEMO_EMAIL, DEMO_PASSWORD);
        openDrawer(main);
        // Logout asks first; the fixed settle lets the cleared session reach the home before its
        // views are checked.
        click(main, R.id.menu_logout);
        press(waitDialog(main, app().getString(R.string.logout_question)), true);
        AppRunner.settle(500);

        assertFalse(session().isLogged());
        assertNull(session().getProfile());
        assertNull(storedToken());
        assertEquals(View.VISIBLE, main.findViewById(R.id.item_menu_login_container).getVisibility());
        assertTrue(main.findViewById(R.id.banner_cta_container).isShown());
    }

    /** A call answered 401 gets a new token and is sent again. */
    @Test
    public void expiredAccessTokenIsRefreshedAndCallRetried() {
        login(DEMO_EMAIL, DEMO_PASSWORD);
        // The token stored at login, kept to prove that the retry stored a different one.
        String before = storedToken();
        server.expireAccessTokens();
        ProfileActivity profile = AppRunner.show(ProfileActivity.class, new Intent(app(), ProfileActivity.class));
        type(profile, R.id.activity_profile_nickname, "Demetra");
        click(profile, R.id._action_button);
        waitDialog(profile, app().getString(R.string.profilo_dati_updated));
        assertEquals("Demetra", session().getProfile().getNickname());
        // The new nickname shows that the retried save reached the server, and a changed stored
        // token shows that a refresh happened.
        assertNotEquals(before, storedToken());
    }

    /** A refused refresh: the session-expired dialog, then the logout and the login screen. */
    @Test
    public void refusedRefreshShowsSessionExpiredAndGoesToLogin() {
        MainActivity main = startApp();
        login(DEMO_EMAIL, DEMO_PASSWORD);
        server.expireAccessTokens();
        server.expireRefreshTokens();
        ProfileActivity profile = AppRunner.show(ProfileActivity.class, new Intent(app(), ProfileActivity.class));
        // The save is used only as an authenticated call; the form is left as it loaded.
        click(profile, R.id._action_button);
        press(waitDialog(profile, app().getString(R.string.error_refresh_token)), true);
        AppRunner.settle(300);

        // Once the dialog is confirmed, the last started screen is the login.
        assertEquals(LoginActivity.class.getName(), AppRunner.startedIntent().getComponent().getClassName());
        assertFalse(session().isLogged());
        assertNull(storedToken());
        assertEquals(View.VISIBLE, main.findViewById(R.id.item_menu_login_container).getVisibility());
    }
}
