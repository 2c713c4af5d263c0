/*
 * Drives the e-mail registration form against the test server. fillForm fills in every field,
 * including a city chosen from the suggestions, a date set through the picker, a gender and the
 * privacy box, so a test can then change just one of them. formChecksShowTheirMessages fixes one
 * field per send and asserts the next error, so it also pins the order of the checks. Success and
 * server refusals are read from message dialogs, and a password grant answered 400 shows that no
 * account was created.
 */
package com.garbevex.tivusat.account;

import android.content.Intent;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.login.LoginActivity;
import com.garbevex.tivusat.features.main.MainActivity;
import com.garbevex.tivusat.features.registration.RegistrationActivity;

import org.junit.Test;

import selvitec.lib.mvp.features.common.MessageDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J11: registration by e-mail. */
public class RegistrationTest extends AccountJobTest {

    /** From the side menu, the form, the done dialog, then the login with the same credentials. */
    @Test
    public void registrationFromMenuThenLoginWithSameCredentials() {
        MainActivity main = startApp();
        openDrawer(main);
        // The registration entry sits in the drawer, so the drawer is opened before the click.
        click(main, R.id.registration_container);
        RegistrationActivity registration = AppRunner.showStarted(RegistrationActivity.class);
        fillForm(registration, "luisa@example.com", "segreto1");
        click(registration, R.id._action_button);
        // Registering does not log in: the done dialog appears while the session stays logged out.
        MessageDialog done = waitDialog(registration, app().getString(R.string.registration_done));
        assertFalse(session().isLogged());

        // Confirming the done dialog opens the login screen, where the same credentials must now
        // work.
        press(done, true);
        LoginActivity login = AppRunner.showStarted(LoginActivity.class);
        type(login, R.id.login_email, "luisa@example.com");
        type(login, R.id.login_password, "segreto1");
        click(login, R.id.login_send);
        AppRunner.waitFor("the login to finish", login::isFinishing);
        assertEquals("Luisa", session().getProfile().getNickname());
        // The district is the one behind the first suggestion for Fir, picked in fillForm.
        assertEquals("Firenze", session().getProfile().getDistrict().getName());
        assertEquals("F", session().getProfile().getGender());
    }

    /** The checks run in the form's order and each shows its message; nothing reaches the server. */
    @Test
    public void formChecksShowTheirMessages() {
        RegistrationActivity registration = showRegistration();
        type(registration, R.id.activity_registration_email, "luisa@example");
        click(registration, R.id._action_button);
        // Only the e-mail is filled, yet its error is the one shown, because it is checked first.
        assertEquals(app().getString(R.string.registration_invalid_email), text(registration, R.id.activity_registration_email_error_text));

        type(registration, R.id.activity_registration_email, "luisa@example.com");
        // Five characters fail here while six pass below, so the shortest accepted password has
        // six characters.
        type(registration, R.id.activity_registration_password, "12345");
        click(registration, R.id._action_button);
        assertEquals(app().getString(R.string.registration_invalid_password), text(registration, R.id.activity_registration_password_error_text));

        type(registration, R.id.activity_registration_password, "123456");
        type(registration, R.id.activity_registration_nickname, "Luisa");
        // Typed but not picked from the suggestions: no city.
        type(registration, R.id.activity_registration_city, "Firenze");
        click(registration, R.id._action_button);
        assertEquals(app().getString(R.string.registration_empty_city), text(registration, R.id.activity_registration_city_error_text));

        // Picking a suggestion is what sets the city; the same text typed by hand did not.
        pickCity(registration, R.id.activity_registration_city, "Fir");
        click(registration, R.id._action_button);
        assertEquals(app().getString(R.string.registration_empty_value), text(registration, R.id.activity_registration_birthdate_error_text));

        // Month 7 is given as 1-12, and pickDate passes 6 to the picker.
        pickDate(registration, R.id.activity_registration_birthdate_layout, 1992, 7, 21);
        click(registration, R.id._action_button);
        assertEquals(app().getString(R.string.registration_invalid_genre), text(registration, R.id.activity_registration_genre_error_text));

        click(registration, R.id.activity_registration_genre_f);
        click(registration, R.id._action_button);
        // The privacy check reports through a toast, not under a field.
        assertEquals(app().getString(R.string.registration_accept_privacy), ShadowToast.getTextOfLatestToast());
        AppRunner.settle(300);
        // After the settle, a password grant answered 400 shows that no account exists with these
        // credentials.
        assertEquals(400, passwordGrant("luisa@example.com", "123456"));
    }

    /** A city edited after a pick no longer counts as picked. */
    @Test
    public void cityEditedAfterPickMustBePickedAgain() {
        RegistrationActivity registration = showRegistration();
        fillForm(registration, "luisa@example.com", "segreto1");
        // Typing over the picked city clears the pick, so the same send now fails on the city.
        type(registration, R.id.activity_registration_city, "Roma");
        click(registration, R.id._action_button);
        assertEquals(app().getString(R.string.registration_empty_city), text(registration, R.id.activity_registration_city_error_text));
    }

    /** An e-mail already registered: the server's message shows in a dialog. */
    @Test
    public void registeredEmailShowsServerMessage() {
        RegistrationActivity registration = showRegistration();
        // Every field passes the form's checks, so the refusal comes from the server and its own
        // text shows in a dialog.
        fillForm(registration, DEMO_EMAIL, "segreto1");
        click(registration, R.id._action_button);
        waitDialog(registration, "Email già registrata");
    }

    private static RegistrationActivity showRegistration() {
        return AppRunner.show(RegistrationActivity.class, new Intent(app(), RegistrationActivity.class));
    }

    private static void fillForm(RegistrationActivity registration, String email, String password) {
        type(registration, R.id.activity_registration_email, email);
        type(registration, R.id.activity_registration_password, password);
        type(registration, R.id.activity_registration_nickname, "Luisa");
        // Every field is valid, so a test that retypes one field afterwards gets exactly that
        // field's error.
        pickCity(registration, R.id.activity_registration_city, "Fir");
        pickDate(registration, R.id.activity_registration_birthdate_layout, 1992, 7, 21);
        click(registration, R.id.activity_registration_genre_f);
        click(registration, R.id.activity_registration_privacy);
    }
}
