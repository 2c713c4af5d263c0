/*
 * Drives the login screen as a user would, through the shared helpers: typing into fields,
 * clicking, and waiting on dialogs that the test server answers. A successful login is checked by
 * the stored token, the session profile and the home's drawer and banner. A failure is checked by
 * the dialog text and by no token being stored. The forgotten-password cases go through
 * resetPassword, which opens the input dialog, types the e-mail and confirms it, so each test only
 * has to wait for the reply.
 */
package com.garbevex.tivusat.account;

import android.content.Intent;
import android.view.View;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.login.LoginActivity;
import com.garbevex.tivusat.features.main.MainActivity;

import org.junit.Test;

import selvitec.lib.mvp.features.common.MessageDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J7: login with e-mail and password, and the forgotten password. */
public class LoginTest extends AccountJobTest {

    @Test
    public void loginFromHomeBannerShowsPrivateHome() {
        MainActivity main = startApp();
        // The banner's call-to-action opens the login screen, and showStarted picks up the
        // activity it started.
        click(main, R.id.banner_cta_container);
        LoginActivity login = AppRunner.showStarted(LoginActivity.class);
        type(login, R.id.login_email, DEMO_EMAIL);
        type(login, R.id.login_password, DEMO_PASSWORD);
        click(login, R.id.login_send);
        // The login ends with the screen finishing itself, so waiting on isFinishing rather than
        // on a fixed delay lets the network reply arrive first.
        AppRunner.waitFor("the login to finish", login::isFinishing);

        assertNotNull(storedToken());
        assertEquals("Demo", session().getProfile().getNickname());
        // The last started intent goes back to the home, and the main instance shown earlier must
        // now show the logout entry and hide the banner.
        assertEquals(MainActivity.class.getName(), AppRunner.startedIntent().getComponent().getClassName());
        assertEquals(View.VISIBLE, main.findViewById(R.id.item_menu_logout_container).getVisibility());
        assertFalse(main.findViewById(R.id.banner_cta_container).isShown());
    }

    @Test
    public void wrongPasswordShowsCredentialsMessage() {
        LoginActivity login = showLogin();
        type(login, R.id.login_email, DEMO_EMAIL);
        type(login, R.id.login_password, "password2");
        click(login, R.id.login_send);
        // The dialog is matched on the app's own credentials string.
        waitDialog(login, app().getString(R.string.error_invalid_username_password));
        assertFalse(session().isLogged());
        // No token is stored after a refusal, so nothing from this attempt remains.
        assertNull(storedToken());
    }

    /** The form's own checks: the e-mail first, then the password's length; nothing is sent. */
    @Test
    public void malformedEmailAndShortPasswordShowFieldErrors() {
        LoginActivity login = showLogin();
        type(login, R.id.login_email, "demo@example");
        type(login, R.id.login_password, DEMO_PASSWORD);
        click(login, R.id.login_send);
        // The e-mail check comes first: even with a valid password, an address with no domain
        // suffix fails here.
        assertEquals(app().getString(R.string.registration_invalid_email), text(login, R.id.login_email_error_text));

        type(login, R.id.login_email, DEMO_EMAIL);
        // Retyping a valid e-mail clears its error text to the empty string before any new send.
        assertEquals("", text(login, R.id.login_email_error_text));
        type(login, R.id.login_password, "pass");
        click(login, R.id.login_send);
        // With the e-mail now valid, a four-character password fails the length check.
        assertEquals(app().getString(R.string.registration_invalid_password), text(login, R.id.login_password_error_text));
        // The settle gives a stray request time to finish; a token that is still null shows that
        // neither send logged in.
        AppRunner.settle(300);
        assertNull(storedToken());
    }

    @Test
    public void forgottenPasswordSendsResetRequest() {
        LoginActivity login = showLogin();
        resetPassword(login, DEMO_EMAIL);
        // The first request succeeds, and its dialog must be dismissed before the link is clicked
        // again.
        press(waitDialog(login, app().getString(R.string.login_reset_sent)), true);
        // The server now holds a pending request: asking again gets its message.
        resetPassword(login, DEMO_EMAIL);
        waitDialog(login, "È già stata richiesta una nuova password");
    }

    @Test
    public void forgottenPasswordOfUnknownOrMalformedEmailShowsMessage() {
        LoginActivity login = showLogin();
        // A malformed address is caught inside the dialog, which stays open and shows the e-mail
        // error.
        MessageDialog dialog = resetPassword(login, "nobody@example");
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(AppRunner.screenText(dialog.getDialog().getWindow().getDecorView())
                .contains(app().getString(R.string.registration_invalid_email)));

        // The same dialog is reused: correcting its input and confirming again sends the request,
        // and the server's own message is expected.
        typeInDialog(dialog, "nobody@example.com");
        press(dialog, true);
        waitDialog(login, "Utente non trovato");
    }

    /** The forgotten-password dialog, filled in and confirmed. */
    private static MessageDialog resetPassword(LoginActivity login, String email) {
        click(login, R.id.login_forgot_password);
        // Waiting for the prompt makes sure the input view exists before anything is typed into
        // it.
        MessageDialog dialog = waitDialog(login, app().getString(R.string.login_forgot_password_message));
        typeInDialog(dialog, email);
        // The dialog is returned after the confirm so that a caller can check whether it stayed
        // open.
        press(dialog, true);
        return dialog;
    }

    private static LoginActivity showLogin() {
        return AppRunner.show(LoginActivity.class, new Intent(app(), LoginActivity.class));
    }
}
