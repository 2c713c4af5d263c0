/*
 * Exercises the profile screen against the test server after a password login: showing and saving
 * the profile, a server error, exporting the privacy PDF and deleting the account. Most tests
 * start from loggedInProfile, which logs in and then shows ProfileActivity directly. The menu and
 * delete tests start the home first, so its drawer and banner can be checked afterwards. The
 * temporary folder rule supplies a real file whose URI is handed back as the created document, and
 * the test then reads the PDF from that file.
 */
package com.garbevex.tivusat.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioGroup;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.main.MainActivity;
import com.garbevex.tivusat.features.profile.ProfileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowToast;

import selvitec.lib.mvp.features.common.MessageDialog;

import java.io.File;
import java.nio.file.Files;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12 profile show and edit, J13 privacy PDF, J14 delete account. */
public class ProfileTest extends AccountJobTest {

    /**
     * The rule gives each test a fresh folder and removes it afterwards, so the PDF file never
     * outlives its test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** From the side menu: the stored profile shows; the edit is saved on the server and shown. */
    @Test
    public void profileFromMenuShowsAndSavesEdit() {
        MainActivity main = startApp();
        login(DEMO_EMAIL, DEMO_PASSWORD);
        openDrawer(main);
        // The menu item is found by its visible text, and clickText climbs from that text to its
        // clickable row.
        clickText(main, app().getString(R.string.menu_item_profile));
        ProfileActivity profile = AppRunner.showStarted(ProfileActivity.class);
        assertEquals("Demo", text(profile, R.id.activity_profile_nickname));
        // The city shows as the name followed by more text after a comma, so only the prefix is
        // compared.
        assertTrue(text(profile, R.id.activity_profile_city).startsWith("Roma, "));
        assertEquals("15/06/1985", text(profile, R.id.activity_profile_birthdate_text));
        assertEquals(R.id.activity_profile_genre_f, ((RadioGroup) profile.findViewById(R.id.activity_profile_genre)).getCheckedRadioButtonId());

        type(profile, R.id.activity_profile_nickname, "Demetra");
        pickCity(profile, R.id.activity_profile_city, "Bol");
        // Months are passed as 1-12, and pickDate subtracts one for the picker, so month 1 comes
        // back as 01 in the field checked below.
        pickDate(profile, R.id.activity_profile_birthdate_layout, 1986, 1, 2);
        click(profile, R.id.activity_profile_genre_m);
        click(profile, R.id._action_button);
        // The saved dialog shows that the server reply arrived before the session is read.
        waitDialog(profile, app().getString(R.string.profilo_dati_updated));

        assertEquals("Demetra", session().getProfile().getNickname());
        assertEquals("Bologna", session().getProfile().getDistrict().getName());
        assertEquals("M", session().getProfile().getGender());
        // A new ProfileActivity fills its form from the session again, so the date and city it
        // shows come from the saved profile, not from the old form.
        ProfileActivity again = AppRunner.show(ProfileActivity.class, new Intent(app(), ProfileActivity.class));
        assertEquals("02/01/1986", text(again, R.id.activity_profile_birthdate_text));
        assertTrue(text(again, R.id.activity_profile_city).startsWith("Bologna, "));
    }

    @Test
    public void emptyNicknameShowsFieldError() {
        ProfileActivity profile = loggedInProfile();
        type(profile, R.id.activity_profile_nickname, "");
        click(profile, R.id._action_button);
        // An emptied nickname fails the form's own check and shows the empty-value text under the
        // field.
        assertEquals(app().getString(R.string.registration_empty_value), text(profile, R.id.activity_profile_nickname_error_text));
        AppRunner.settle(300);
        assertNull(dialog(profile));
        // The session nickname is unchanged, so the save did not go through.
        assertEquals("Demo", session().getProfile().getNickname());
    }

    /** A save the server fails with an empty body: the server error dialog. */
    @Test
    public void failedSaveWithEmptyBodyShowsServerError() {
        ProfileActivity profile = loggedInProfile();
        // onError is called directly with a 500 response whose body is empty, so no server text is
        // available and the generic server error string is expected.
        profile.onError(new HttpException(Response.error(500, ResponseBody.create(null, ""))));
        waitDialog(profile, app().getString(R.string.error_server));
    }

    /** J13: the PDF goes into the document the user creates, then to an e-mail with it attached. */
    @Test
    public void privacyDataPdfGoesToDocumentAndEmail() throws Exception {
        ProfileActivity profile = loggedInProfile();
        click(profile, R.id.activity_profile_send);
        // The send button asks to create a document, and the wait lambda keeps that intent in the
        // create field for the result below.
        AppRunner.waitFor("the create-document request", () -> (create = AppRunner.startedIntent()) != null
                && Intent.ACTION_CREATE_DOCUMENT.equals(create.getAction()));
        assertEquals("dettaglio_utente.pdf", create.getStringExtra(Intent.EXTRA_TITLE));

        File file = folder.newFile("dettaglio_utente.pdf");
        Uri uri = Uri.fromFile(file);
        // Handing the file's URI back as the created document with RESULT_OK starts the write that
        // the next line reads.
        shadowOf(profile).receiveResult(create, Activity.RESULT_OK, new Intent().setData(uri));
        byte[] pdf = Files.readAllBytes(file.toPath());
        // Every PDF begins with the ASCII bytes %PDF, so this checks that a PDF was written, not
        // what it contains.
        assertEquals("%PDF", new String(pdf, 0, 4, "US-ASCII"));

        Intent chooser = AppRunner.startedIntent();
        // If no chooser started, the failure message carries the latest toast, so it shows what
        // the app reported instead.
        assertNotNull("the e-mail chooser, not: " + ShadowToast.getTextOfLatestToast(), chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // The e-mail attaches the same URI that the PDF was written to.
        assertEquals(uri, email.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(app().getString(R.string.privacy_mail_subject), email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** J14: after confirming, the account is gone from the server and the app is logged out. */
    @Test
    public void deleteAccountAfterConfirmLogsOut() {
        MainActivity main = startApp();
        login(DEMO_EMAIL, DEMO_PASSWORD);
        ProfileActivity profile = AppRunner.show(ProfileActivity.class, new Intent(app(), ProfileActivity.class));
        click(profile, R.id.activity_profile_remove);
        // Confirming the question sends the delete; the success dialog is awaited before the
        // server is queried.
        press(waitDialog(profile, app().getString(R.string.profilo_dati_remove_question)), true);
        MessageDialog removed = waitDialog(profile, app().getString(R.string.profilo_dati_success_remove));
        // A password grant answered 400 means the server no longer accepts these credentials.
        assertEquals(400, passwordGrant(DEMO_EMAIL, DEMO_PASSWORD));

        // The session checks below come only after the press on the success dialog and a settle.
        press(removed, true);
        AppRunner.settle(300);
        assertTrue(profile.isFinishing());
        assertFalse(session().isLogged());
        assertNull(storedToken());
        assertTrue(main.findViewById(R.id.banner_cta_container).isShown());
    }

    /**
     * Set only inside the PDF test's wait lambda, because a lambda cannot assign a local variable.
     */
    private Intent create;

    private ProfileActivity loggedInProfile() {
        login(DEMO_EMAIL, DEMO_PASSWORD);
        return AppRunner.show(ProfileActivity.class, new Intent(app(), ProfileActivity.class));
    }
}
