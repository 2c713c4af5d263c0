/*
 * Tests the notification list opened by the footer bell. It covers which server notifications it
 * shows: those aimed at this device's push token at once, and those aimed at an account only after
 * login. It also covers how read rows are told from new ones. The toolbar menu switches push off
 * and on both on the server and in the stored session, and a box shown while push is off switches
 * it back on. openList waits until the list has an adapter or shows its empty view, and menu fires
 * a toolbar item and then idles.
 */
package com.garbevex.tivusat.notification;

import android.app.Activity;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.AppTest;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.main.MainActivity;
import com.garbevex.tivusat.features.notification.list.NotificationListActivity;
import com.huawei.hms.aaid.HmsInstanceId;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NotificationListTest extends AppTest {

    @Test
    public void bellListsDeviceNotificationsTellingReadFromNew() throws Exception {
        MainActivity main = startApp();
        // Aimed at this device through its push token, so it shows without a login.
        server.addNotification(token(), null, "Solo per te", "Per questo dispositivo", null, null);
        server.setNotificationRead(1, true); // "Benvenuto nella guida TV", sent 26 hours ago

        NotificationListActivity list = openList(main);

        String screen = AppRunner.screenText(list);
        assertTrue(screen, screen.contains("Solo per te\nPer questo dispositivo"));
        // Read rows show their sent day as dd/MM; 26 hours back always falls on an earlier
        // calendar day than now, two days earlier when run before 02:00.
        String sent = new SimpleDateFormat("dd/MM", Locale.ITALY).format(new Date(System.currentTimeMillis() - 26 * 3600_000L));
        assertTrue(screen, screen.contains(sent + "\nBenvenuto nella guida TV"));
        // Unread rows carry the "Nuova" label above their title.
        assertTrue(screen, screen.contains("Nuova\nStasera il grande calcio"));
    }

    @Test
    public void accountNotificationsListedOnlyAfterLogin() {
        MainActivity main = startApp();
        server.addNotification(null, DEMO_EMAIL, "Per il tuo account", "Solo dopo l'accesso", null, null);

        String before = AppRunner.screenText(openList(main));
        // Before login, a notification aimed at the account's email must not appear.
        assertFalse(before, before.contains("Per il tuo account"));

        login(DEMO_EMAIL, DEMO_PASSWORD);
        String after = AppRunner.screenText(openList(main));
        assertTrue(after, after.contains("Per il tuo account\nSolo dopo l'accesso"));
    }

    @Test
    public void menuDisablesAndEnablesPushOnServerAndTogglesEnableBox() throws Exception {
        NotificationListActivity list = openList(startApp());
        View box = list.findViewById(R.id.notification_disabled_container);
        assertFalse(box.isShown());

        menu(list, R.id.notification_disable_action);
        AppRunner.waitFor("the unsubscription", box::isShown);
        // Disabling is checked on the server's device record and in the session, not only on
        // screen.
        assertEquals(false, server.getDevice(token()).get("enabled"));
        assertFalse(session().isNotificationEnabled());

        // Enabling afterwards must undo all three: box hidden, server enabled, session flag on.
        menu(list, R.id.notification_enable_action);
        AppRunner.waitFor("the subscription", () -> !box.isShown());
        assertEquals(true, server.getDevice(token()).get("enabled"));
        assertTrue(session().isNotificationEnabled());
    }

    @Test
    public void reopenedListShowsEnableBoxFromStoredStateAndTapSubscribes() throws Exception {
        MainActivity main = startApp();
        NotificationListActivity first = openList(main);
        menu(first, R.id.notification_disable_action);
        AppRunner.waitFor("the unsubscription", () -> !session().isNotificationEnabled());
        first.finish();

        NotificationListActivity list = openList(main);
        View box = list.findViewById(R.id.notification_disabled_container);
        // The new list shows the box from the stored session state alone, before any action.
        assertTrue(box.isShown());
        box.performClick();
        AppRunner.waitFor("the subscription", () -> !box.isShown());
        assertEquals(true, server.getDevice(token()).get("enabled"));
    }

    @Test
    public void failedUnsubscriptionKeepsStateAndTellsUser() {
        NotificationListActivity list = openList(startApp());
        // With the server stopped, the unsubscribe request fails.
        server.stop();

        menu(list, R.id.notification_disable_action);
        AppRunner.waitFor("the error message", () -> !dialogText(list).isEmpty());
        // The failure leaves the box hidden and the session still enabled, and the user gets an
        // error dialog instead.
        assertFalse(list.findViewById(R.id.notification_disabled_container).isShown());
        assertTrue(session().isNotificationEnabled());
    }

    private static String token() throws Exception {
        // The push token this device registers with, which the server's device records are keyed
        // by.
        return HmsInstanceId.getInstance(app()).getToken("app", "HCM");
    }

    private static NotificationListActivity openList(MainActivity main) {
        click(main, R.id.layout_footer_menu_notification);
        NotificationListActivity list = AppRunner.showStarted(NotificationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.notification_list);
        // Accepts either an adapter or the empty view, so opening a list with no rows does not
        // wait forever.
        AppRunner.waitFor("the notifications", () -> rows.getAdapter() != null
                || list.findViewById(R.id.notification_empty_list).getVisibility() == View.VISIBLE);
        return list;
    }

    private static void menu(Activity activity, int id) {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // Fails if the item is hidden, so a test cannot fire an action the toolbar is not
        // offering.
        assertTrue("menu item shown", menu.findItem(id).isVisible());
        menu.performIdentifierAction(id, 0);
        AppRunner.idle();
    }
}
