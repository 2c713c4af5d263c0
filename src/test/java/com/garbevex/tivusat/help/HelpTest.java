/*
 * Covers the help screen and its contact form, using small view-tree helpers that other test
 * classes of the package reuse. find looks for a TextView by its exact text, tap clicks the
 * nearest clickable view around such a label, and all collects every view of a class. The tests
 * reach the screen through openHelp and check its tabs, tour and web pages. Then they fill in the
 * form and compare the message recorded by the server object with what was typed.
 */
package com.garbevex.tivusat.help;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.AppTest;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.help.HelpActivity;
import com.hrskrs.instadotlib.InstaDotView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30: the help screen (tabs, app tour, privacy and guide pages) and its contact form. */
public class HelpTest extends AppTest {

    /** Taps the entry (drawer row, tab) that shows this label. */
    static void tap(android.app.Activity activity, String label) {
        // The search starts at the decor view, so anything in the window can match, the toolbar
        // and the drawer included.
        View row = find(activity.getWindow().getDecorView(), label);
        assertNotNull("entry " + label, row);
        // Labels are often plain TextViews inside a clickable row, so the walk climbs through the
        // parents until one of them has a click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Idling lets the click's posted work, such as a started activity or a tab change, finish
        // before the caller checks the result.
        AppRunner.idle();
    }

    /** The TextView under root showing exactly this text, or null. */
    static TextView find(View root, String text) {
        // Matches the whole text, not a part of it, and returns the first hit in depth-first child
        // order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every view of the given class under root, in layout order. */
    static <T extends View> List<T> all(View root, Class<T> cls) {
        List<T> out = new ArrayList<>();
        // The root comes first, then each child's subtree, which gives pre-order layout order; the
        // list is empty when nothing matches.
        if (cls.isInstance(root)) {
            out.add(cls.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), cls));
            }
        }
        return out;
    }

    /** The help screen, opened from the main screen's drawer. */
    HelpActivity openHelp() {
        tap(startApp(), "Help & info");
        return AppRunner.showStarted(HelpActivity.class);
    }

    @Test
    public void helpShowsTabsTourAndWebPages() {
        HelpActivity help = openHelp();
        String screen = AppRunner.screenText(help);
        // The labels must appear in this order, one per line, in the screen's text.
        assertTrue(screen, screen.contains("Help & info\nApp tour\nContattaci\nPrivacy\nLa tua guida\n"));

        // The tour: first image, its caption and seven dots; it moves on by itself.
        ViewPager tour = help.findViewById(R.id.howto_viewpager);
        InstaDotView dots = help.findViewById(R.id.howto_indicator);
        // The adapter and the dot indicator must agree on seven tour pages.
        assertEquals(7, tour.getAdapter().getCount());
        assertEquals(7, dots.getNoOfPages());
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals("Scopri cosa va in onda ora", ((TextView) help.findViewById(R.id.howto_description)).getText().toString());
        List<Integer> images = new ArrayList<>();
        // ViewPager builds only the current page and its neighbours, so only the first two images
        // are expected among the views laid out.
        for (ImageView image : all(tour, ImageView.class)) {
            images.add(shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        assertTrue(images.toString(), images.contains(R.drawable.howto_01) && images.contains(R.drawable.howto_02));
        // The tour advances on a timer; the caption and the active dot must follow the page
        // change.
        AppRunner.waitFor("the tour to move on", () -> tour.getCurrentItem() == 1);
        assertEquals("Consulta la guida TV", ((TextView) help.findViewById(R.id.howto_description)).getText().toString());
        assertEquals(1, dots.getActivePage());

        // The privacy and guide tabs load their pages, keeping the screen's title.
        ViewPager tabs = help.findViewById(R.id.info_viewpager);
        tap(help, "Privacy");
        // Privacy is the third tab, after App tour and Contattaci, hence position 2.
        assertEquals(2, tabs.getCurrentItem());
        List<String> pages = new ArrayList<>();
        for (WebView web : all(tabs, WebView.class)) {
            pages.add(shadowOf(web).getLastLoadedUrl());
        }
        // Both web pages must be present: the selected Privacy page and its neighbour, which
        // ViewPager also keeps built.
        assertTrue(pages.toString(), pages.contains("http://services.guide.example/privacy")
                && pages.contains("http://services.guide.example/info"));
        assertEquals("Help & info", ((TextView) help.findViewById(R.id.layout_toolbar_title)).getText().toString());
    }

    @Test
    public void contactFormSendsMessageAndShowsSuccess() {
        HelpActivity help = openHelp();
        tap(help, "Contattaci");
        type(help, R.id.contactus_name, "Mario");
        type(help, R.id.contactus_surname, "Rossi");
        type(help, R.id.contactus_email, "mario.rossi@example.com");
        type(help, R.id.contactus_subject, "Canali mancanti");
        type(help, R.id.contactus_content, "Non vedo Rai 4.");
        click(help, R.id.contactus_send);
        AppRunner.waitFor("the success dialog", () -> dialog(help) != null);
        // The dialog text is passed as the assertion message, so a failure shows what was actually
        // displayed.
        assertTrue(dialogText(help), dialogText(help).contains("Messaggio inviato. Ti risponderemo al più presto."));

        // One send must produce exactly one message on the server.
        assertEquals(1, server.getContactMessages().size());
        Map<String, String> sent = server.getContactMessages().get(0);
        assertEquals("Mario", sent.get("first_name"));
        assertEquals("Rossi", sent.get("last_name"));
        assertEquals("mario.rossi@example.com", sent.get("email"));
        assertEquals("Canali mancanti", sent.get("subject"));
        assertEquals("Non vedo Rai 4.", sent.get("content"));
        // The device fields come from the Build constants of the running environment, so the
        // expected values are built the same way.
        assertEquals(Build.MODEL + " " + Build.DEVICE, sent.get("device"));
        assertEquals("Android " + Build.VERSION.RELEASE + " - SDK v. " + Build.VERSION.SDK_INT, sent.get("operating_system"));
        assertEquals("v5.0", sent.get("app_version"));
        // The form keeps its text.
        assertEquals("Canali mancanti", ((TextView) help.findViewById(R.id.contactus_subject)).getText().toString());
    }

    @Test
    public void contactFormChecksEmailThenSubject() {
        HelpActivity help = openHelp();
        tap(help, "Contattaci");
        TextView emailError = help.findViewById(R.id.contactus_email_error_text);
        TextView subjectError = help.findViewById(R.id.contactus_subject_error_text);

        click(help, R.id.contactus_send);
        assertTrue(emailError.isShown());
        assertEquals("Indirizzo email non valido", emailError.getText().toString());
        // Typing clears the mark; a malformed address gets it again on the next send.
        type(help, R.id.contactus_email, "mario.rossi@example");
        assertFalse(emailError.isShown());
        click(help, R.id.contactus_send);
        assertEquals("Indirizzo email non valido", emailError.getText().toString());
        // The subject is still empty, yet its error stays hidden while the email is invalid,
        // because the email is checked first.
        assertFalse(subjectError.isShown());

        type(help, R.id.contactus_email, "mario.rossi@example.com");
        click(help, R.id.contactus_send);
        assertFalse(emailError.isShown());
        assertTrue(subjectError.isShown());
        assertEquals("Campo obbligatorio", subjectError.getText().toString());
        // Waits half a second, so that a request, had one been sent, would have reached the
        // server.
        AppRunner.settle(500);
        assertTrue(server.getContactMessages().isEmpty());
    }

    @Test
    public void contactFormShowsTheServersRefusal() {
        HelpActivity help = openHelp();
        tap(help, "Contattaci");
        type(help, R.id.contactus_email, "mario.rossi@example.com");
        // Blank to the server, not empty to the form's check.
        type(help, R.id.contactus_subject, "   ");
        click(help, R.id.contactus_send);
        AppRunner.waitFor("the error dialog", () -> dialog(help) != null);
        // The dialog must show the server's own error text instead of the success message.
        assertTrue(dialogText(help), dialogText(help).contains("L'oggetto è obbligatorio"));
        assertFalse(dialogText(help).contains("Messaggio inviato"));
    }
}
