/*
 * Opens the in-app browser with the extras a caller passes and checks what it loads, the toolbar
 * title, and the menu item that hands the page to an external viewer. webView digs the WebView out
 * of its container view, and title reads the toolbar's text view.
 */
package com.garbevex.tivusat.help;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.AppTest;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.browser.BrowserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J31: the in-app browser. */
public class BrowserTest extends AppTest {

    private static WebView webView(BrowserActivity browser) {
        // Returns the first WebView in layout order under the container; get(0) throws if the
        // container holds none.
        return HelpTest.all(browser.findViewById(R.id.browser_webview), WebView.class).get(0);
    }

    private static String title(BrowserActivity browser) {
        return ((TextView) browser.findViewById(R.id.layout_toolbar_title)).getText().toString();
    }

    @Test
    public void browserOpensUrlWithTitleAndHandsItToExternalBrowser() {
        // The extras an event's link passes.
        Intent intent = new Intent(app(), BrowserActivity.class)
                .putExtra("title", "Sito del programma")
                .putExtra("url", "https://programmi.example/faro");
        BrowserActivity browser = AppRunner.show(BrowserActivity.class, intent);
        assertEquals("https://programmi.example/faro", shadowOf(webView(browser)).getLastLoadedUrl());
        assertEquals("Sito del programma", title(browser));

        // The menu item is found by its label and clicked through its nearest clickable ancestor.
        HelpTest.tap(browser, "Apri nel browser");
        Intent external = AppRunner.startedIntent();
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        // The external intent must carry the same address as the page loaded in the web view.
        assertEquals(Uri.parse("https://programmi.example/faro"), external.getData());
    }

    /** After a rotation the external-browser item still opens the page. */
    @Test
    public void recreatedBrowserStillHandsItsUrlToExternalBrowser() {
        Intent intent = new Intent(app(), BrowserActivity.class).putExtra("url", "https://programmi.example/faro");
        // recreate() destroys and rebuilds the activity, so the URL must come back from the intent
        // or the saved state for the menu item to use it.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().recreate().get();
        AppRunner.idle();
        HelpTest.tap(browser, "Apri nel browser");
        assertEquals(Uri.parse("https://programmi.example/faro"), AppRunner.startedIntent().getData());
    }

    @Test
    public void browserShowsHtmlWithoutHeader() {
        Intent intent = new Intent(app(), BrowserActivity.class)
                .putExtra("title", "Nota")
                .putExtra("data", "<html><body><p>Ciao</p></body></html>")
                .putExtra("hide_header", true);
        BrowserActivity browser = AppRunner.show(BrowserActivity.class, intent);
        // With a data extra, the page is loaded as HTML text rather than by address, so no URL is
        // recorded.
        ShadowWebView.LoadData page = shadowOf(webView(browser)).getLastLoadData();
        assertEquals("<html><body><p>Ciao</p></body></html>", page.data);
        assertEquals("text/html", page.mimeType);
        assertNull(shadowOf(webView(browser)).getLastLoadedUrl());
        // The header is hidden: no title, and no external-browser item.
        assertEquals("", title(browser));
        Toolbar toolbar = browser.findViewById(R.id.toolbar);
        assertFalse(toolbar.getMenu().findItem(R.id.external_browser).isVisible());
    }
}
