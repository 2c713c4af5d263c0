/*
 * Checks that each side-menu entry and each bottom-bar button leads where it should, first as a
 * guest and then as the demo account. The first loop pairs menu labels with activities by index,
 * so both arrays must keep the same length and order. Live, search and home swap content inside
 * the main screen, and the test watches for that in the text of the home container. Favourites and
 * notifications start other activities: for a guest, favourites leads to login; once logged in, it
 * leads to the reminders tab of the Mytivuon screen.
 */
package com.garbevex.tivusat.home;

import android.content.Intent;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.channel.list.ChannelListActivity;
import com.garbevex.tivusat.features.customerarea.CustomerAreaActivity;
import com.garbevex.tivusat.features.help.HelpActivity;
import com.garbevex.tivusat.features.login.LoginActivity;
import com.garbevex.tivusat.features.main.MainActivity;
import com.garbevex.tivusat.features.mytivuon.MytivuonActivity;
import com.garbevex.tivusat.features.notification.list.NotificationListActivity;
import com.garbevex.tivusat.features.profile.ProfileActivity;
import com.garbevex.tivusat.features.tvschedule.TvScheduleActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: the side menu and the bottom bar. */
public class NavigationTest extends HomeJobTest {

    @Test
    public void menuEntriesAndBottomBarOpenTheirScreens() {
        MainActivity main = startAgain();
        String[] entries = {main.getString(R.string.menu_item_channel), main.getString(R.string.menu_item_tv_schedule),
                main.getString(R.string.menu_item_help), main.getString(R.string.menu_item_customer_area)};
        Class<?>[] screens = {ChannelListActivity.class, TvScheduleActivity.class, HelpActivity.class, CustomerAreaActivity.class};
        // The drawer is opened again before every entry rather than once for the whole loop.
        for (int i = 0; i < entries.length; i++) {
            openDrawer(main);
            tapMenuEntry(main, entries[i]);
            started(screens[i]);
        }

        click(main, R.id.layout_footer_menu_live);
        AppRunner.waitFor("the live screen", () -> homeContent(main).contains(main.getString(R.string.homepage_live)));
        click(main, R.id.layout_footer_menu_search);
        // The search tab counts as loaded once this category title appears in the home container.
        AppRunner.waitFor("the search categories", () -> homeContent(main).contains("Documentari"));
        click(main, R.id.layout_footer_menu_home);
        AppRunner.waitFor("the home", () -> homeContent(main).contains(main.getString(R.string.homepage_login_cta)));
        click(main, R.id.layout_footer_menu_favorites);
        started(LoginActivity.class);
        click(main, R.id.layout_footer_menu_notification);
        started(NotificationListActivity.class);
        // The notification item of the options menu is clicked through Robolectric's shadow. It
        // must open the same list as the footer button.
        shadowOf(main).clickMenuItem(R.id.notification_menu);
        started(NotificationListActivity.class);

        // Logging in changes what the drawer and the favourites button lead to, so the rest of the
        // test is checked as a logged-in user.
        login(DEMO_EMAIL, DEMO_PASSWORD);
        openDrawer(main);
        tapMenuEntry(main, main.getString(R.string.menu_item_profile));
        started(ProfileActivity.class);
        openDrawer(main);
        tapMenuEntry(main, main.getString(R.string.menu_item_mytivuon));
        started(MytivuonActivity.class);
        click(main, R.id.layout_footer_menu_favorites);
        Intent reminders = started(MytivuonActivity.class);
        // A missing extra falls back to false, so the assertion fails unless the intent asks for
        // the reminders tab.
        assertTrue("on the reminders tab", reminders.getBooleanExtra("reminders", false));
    }

    /**
     * Only the home container's text is read, so drawer and footer labels cannot satisfy the waits
     * above.
     */
    private static String homeContent(MainActivity main) {
        return AppRunner.screenText(main.findViewById(R.id.home_content));
    }
}
