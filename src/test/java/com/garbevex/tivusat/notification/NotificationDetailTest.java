package com.garbevex.tivusat.notification;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.AppTest;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.browser.BrowserActivity;
import com.garbevex.tivusat.features.notification.detail.NotificationDetailActivity;
import com.garbevex.tivusat.features.notification.list.NotificationListActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationDetailTest extends AppTest {

    /** Started intents reach the new screen as a parcel, as through the system, not as shared objects. */
    @Before
    public void parcelStartedIntents() {
        // Returning null from onStartActivity lets the start go on normally; the monitor only
        // rewrites the extras on the way.
        InstrumentationRegistry.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                Parcel parcel = Parcel.obtain();
                parcel.writeBundle(intent.getExtras());
                // Rewinds to position 0 so readBundle reads what writeBundle just wrote; the class
                // loader resolves the app's own Parcelable types.
                parcel.setDataPosition(0);
                intent.replaceExtras(parcel.readBundle(getClass().getClassLoader()));
                parcel.recycle();
                return null;
            }
        });
    }

    @Test
    public void openingNotificationMarksItReadAndItsLinkOpensBrowser() {
        NotificationListActivity list = openList();
        tapRow(list, "Benvenuto nella guida TV");

        NotificationDetailActivity detail = AppRunner.showStarted(NotificationDetailActivity.class);
        String screen = AppRunner.screenText(detail);
        assertTrue(screen, screen.contains("Benvenuto nella guida TV\nScopri i programmi di stasera"));
        // Waits for both the server's read flag on notification 1 and the detail hiding its "new"
        // marker, since marking read is asynchronous.
        AppRunner.waitFor("the detail to be marked read", () -> server.isNotificationRead(1)
                && !detail.findViewById(R.id.notificationdetail_new).isShown());

        click(detail, R.id.notificationdetail_more);
        BrowserActivity browser = AppRunner.showStarted(BrowserActivity.class);
        // The browser's WebView is found by searching its decor view, then its last loaded URL is
        // checked.
        assertEquals("http://services.guide.example/info", shadowOf(webView(browser.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void openedRowTurnsReadInListAndLinkWithoutSchemeGetsHttp() {
        server.addNotification(null, null, "Senza schema", "Link senza http", "www.example.org/pagina", null);
        NotificationListActivity list = openList();
        View row = tapRow(list, "Senza schema");
        // The row drawn again after the tap must no longer carry the "Nuova" label.
        assertFalse(AppRunner.screenText(row), AppRunner.screenText(row).contains("Nuova"));

        NotificationDetailActivity detail = AppRunner.showStarted(NotificationDetailActivity.class);
        click(detail, R.id.notificationdetail_more);
        assertEquals("http://www.example.org/pagina", AppRunner.startedIntent().getStringExtra("url"));
    }

    @Test
    public void linkWithoutAddressShowsMessageInsteadOfBrowser() {
        server.addNotification(null, null, "Link vuoto", "Senza indirizzo", "", null);
        tapRow(openList(), "Link vuoto");
        NotificationDetailActivity detail = AppRunner.showStarted(NotificationDetailActivity.class);

        click(detail, R.id.notificationdetail_more);
        // An empty link gives a toast and starts no activity at all.
        assertEquals("Link non disponibile", ShadowToast.getTextOfLatestToast());
        assertNull(AppRunner.startedIntent());
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
    public void tabletShowsTappedNotificationBesideListWithMoreButton() {
        NotificationListActivity list = openList();
        tapRow(list, "Benvenuto nella guida TV");

        // On the tablet layout the detail is a visible pane of the list screen, and no separate
        // detail activity is used.
        assertTrue(list.findViewById(R.id.activity_notification_detail).isShown());
        AppRunner.waitFor("the detail to be marked read", () -> server.isNotificationRead(1));
        String pane = AppRunner.screenText(list.findViewById(R.id.activity_notification_detail));
        assertTrue(pane, pane.contains("Benvenuto nella guida TV\nScopri i programmi di stasera"));
        // The pane's action button plays the role of the phone's "more" button.
        click(list, R.id._action_button);
        assertEquals("http://services.guide.example/info", AppRunner.startedIntent().getStringExtra("url"));
    }

    private NotificationListActivity openList() {
        click(startApp(), R.id.layout_footer_menu_notification);
        NotificationListActivity list = AppRunner.showStarted(NotificationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.notification_list);
        // Rows arrive asynchronously, so this waits for the first child.
        AppRunner.waitFor("the notifications", () -> rows.getChildCount() > 0);
        return list;
    }

    /** Taps the row showing the title; returns the row as drawn again. */
    private static View tapRow(NotificationListActivity list, String title) {
        RecyclerView rows = list.findViewById(R.id.notification_list);
        // Only rows currently attached to the RecyclerView are searched.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (AppRunner.screenText(row).contains(title)) {
                row.performClick();
                AppRunner.idle();
                // Measuring and laying out at the current exact size makes the RecyclerView rebind
                // after the tap, so the child at the same index shows the updated row.
                rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
                rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
                return rows.getChildAt(i);
            }
        }
        // The failure message carries the whole list text to show what was there instead.
        throw new AssertionError("no row " + title + " in\n" + AppRunner.screenText(rows));
    }

    /**
     * Depth-first search that returns the first WebView found, or null if there is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
