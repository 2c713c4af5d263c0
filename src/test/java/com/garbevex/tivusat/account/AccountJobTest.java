package com.garbevex.tivusat.account;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.AppTest;
import com.garbevex.tivusat.R;

import org.robolectric.shadows.ShadowDialog;


import selvitec.lib.mvp.features.common.MessageDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The account tests' own helpers: the app's dialogs, drawer and form pickers, as a user meets them. */
abstract class AccountJobTest extends AppTest {

    /** Waits for a shown dialog of the activity whose text holds the part, and returns it. */
    static MessageDialog waitDialog(FragmentActivity activity, String part) {
        MessageDialog[] found = new MessageDialog[1];
        AppRunner.waitFor("a dialog with \"" + part + "\"", () -> (found[0] = shownDialog(activity, part)) != null);
        return found[0];
    }

    static MessageDialog shownDialog(FragmentActivity activity, String part) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageDialog && ((MessageDialog) fragment).getDialog() != null
                    && ((MessageDialog) fragment).getDialog().isShowing()
                    && AppRunner.screenText(window(fragment)).contains(part)) {
                return (MessageDialog) fragment;
            }
        }
        return null;
    }

    /** Presses the dialog's positive or negative button. */
    static void press(MessageDialog dialog, boolean positive) {
        window(dialog).findViewById(positive ? R.id.dialog_message_positive_button : R.id.dialog_message_negative_button).performClick();
        AppRunner.idle();
    }

    static void typeInDialog(MessageDialog dialog, String text) {
        ((TextView) window(dialog).findViewById(R.id.dialog_message_input)).setText(text);
    }

    private static View window(Fragment dialog) {
        return ((MessageDialog) dialog).getDialog().getWindow().getDecorView();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The stored token reply, as the app keeps it, or null. */
    static String storedToken() {
        return app().getSharedPreferences("tivusat_pref_file", 0).getString("PREF_ACCESS_TOKEN", null);
    }

    /** Clicks the shown view that says the text (or its clickable parent). */
    static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("\"" + text + "\" is shown", view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        AppRunner.idle();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types part of a comune's name, waits for the suggestions and picks the first one. */
    static void pickCity(Activity activity, int id, String typed) {
        AutoCompleteTextView city = activity.findViewById(id);
        city.setText(typed);
        AppRunner.waitFor("comuni suggestions", () -> city.getAdapter().getCount() > 0);
        city.getOnItemClickListener().onItemClick(null, null, 0, 0);
        AppRunner.idle();
    }

    /** Opens the birth-date picker with its field and sets the date (month 1-12). */
    static void pickDate(Activity activity, int id, int year, int month, int day) {
        click(activity, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle();
    }

    static final String CLIENT = "\"client_id\":\"YOUR_CLIENT_ID\",\"client_secret\":\"YOUR_CLIENT_SECRET\"";

    /** A social account with a profile, as an earlier social sign-up leaves it on the server. */
    void socialAccount(String idKey, String id, String nickname) {
        String token = http("POST", "oauth/v2/token", null, "{" + CLIENT
                + ",\"grant_type\":\"http://auth.example/socialgrantype\",\"" + idKey + "\":\"" + id + "\"}");
        assertTrue(token, token.startsWith("200 "));
        String access = token.replaceAll(".*\"access_token\":\"([0-9a-f]+)\".*", "$1");
        String created = http("POST", "api/v2/accounts/profiles", access, "{\"profile\":{\"name\":\"" + nickname
                + "\",\"gender\":\"M\",\"birth_date\":\"1990-03-05T00:00:00+01:00\",\"districtId\":1272}}");
        assertTrue(created, created.startsWith("200 "));
    }

    /** The status of a password grant for the account. */
    int passwordGrant(String email, String password) {
        return Integer.parseInt(http("POST", "oauth/v2/token", null, "{" + CLIENT
                + ",\"grant_type\":\"password\",\"username\":\"" + email + "\",\"password\":\"" + password + "\"}").substring(0, 3));
    }
}
