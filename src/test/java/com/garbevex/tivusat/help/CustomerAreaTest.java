/*
 * Walks the customer area screen through its web view. follow mimics the web view's own link
 * handling: it records a page in the shadow history only when the client lets the link load. Back
 * steps through that history before it closes the screen, the dashboard item swaps in a fresh web
 * view, and PDF links go to another app.
 */
package com.garbevex.tivusat.help;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.AppTest;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.customerarea.CustomerAreaActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J32: the customer area. */
public class CustomerAreaTest extends AppTest {

    private static final String PORTAL = "https://customer-area.example/";

    private static WebView webView(CustomerAreaActivity area) {
        return HelpTest.all(area.findViewById(R.id.customerarea_webview), WebView.class).get(0);
    }

    /** The web view's part when the user follows a link: load it unless the app takes it over. */
    private static void follow(WebView web, String url) {
        // When shouldOverrideUrlLoading returns true, the app has handled the link, so the page
        // stays where it was.
        if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) {
            shadowOf(web).pushEntryToHistory(url);
        }
    }

    @Test
    public void customerAreaOpensPortalGoesBackAndReloads() {
        HelpTest.tap(startApp(), "Area clienti");
        CustomerAreaActivity area = AppRunner.showStarted(CustomerAreaActivity.class);
        WebView web = webView(area);
        assertEquals(PORTAL, shadowOf(web).getLastLoadedUrl());
        // The screen clears the web view cache before its first load.
        assertTrue(shadowOf(web).wasClearCacheCalled());
        assertEquals("Area clienti Tivùsat", ((TextView) area.findViewById(R.id.layout_toolbar_title)).getText().toString());

        // Back goes through the web history before it closes the screen.
        shadowOf(web).pushEntryToHistory(PORTAL);
        follow(web, PORTAL + "fatture");
        assertEquals(PORTAL + "fatture", web.getUrl());
        area.onBackPressed();
        assertFalse(area.isFinishing());
        assertEquals(PORTAL, web.getUrl());

        // The dashboard item reloads the portal from its start.
        follow(web, PORTAL + "contratti");
        HelpTest.tap(area, "Dashboard");
        AppRunner.idle();
        WebView fresh = webView(area);
        // The dashboard item creates a new WebView instance rather than reloading the old one, so
        // the pages followed before are no longer in its history and back now closes the screen.
        assertNotSame(web, fresh);
        assertEquals(PORTAL, shadowOf(fresh).getLastLoadedUrl());
        area.onBackPressed();
        assertTrue(area.isFinishing());
    }

    @Test
    public void customerAreaHandsPdfLinksToAnotherApp() {
        CustomerAreaActivity area = AppRunner.show(CustomerAreaActivity.class, new Intent(app(), CustomerAreaActivity.class));
        WebView web = webView(area);
        shadowOf(web).pushEntryToHistory(PORTAL);
        follow(web, PORTAL + "fattura-2026.pdf");
        // The PDF link was taken over, so the visible page is still the portal.
        assertEquals(PORTAL, web.getUrl());
        Intent viewer = AppRunner.startedIntent();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(Uri.parse(PORTAL + "fattura-2026.pdf"), viewer.getData());
        // Exactly one activity was started: startedIntent hands out each started intent once, and
        // the queue is now empty.
        assertNull(AppRunner.startedIntent());
    }
}
