/*
 * Maps integer screen codes to activity classes and starts the matching activity with an Intent,
 * adding extras from an optional Bundle. Fragment overloads resolve to the host activity. Activity
 * overloads funnel into goTo(Activity, int, Bundle) or navigateTo, and both end in the private
 * start method. goTo and navigateTo use separate tables, so the same code can open a different
 * screen depending on which is called. goToAndClose starts the target first and then finishes the
 * calling activity.
 */
package com.garbevex.tivusat.features.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.garbevex.tivusat.features.browser.BrowserActivity;
import com.garbevex.tivusat.features.channel.detail.ChannelDetailActivity;
import com.garbevex.tivusat.features.channel.list.ChannelListActivity;
import com.garbevex.tivusat.features.customerarea.CustomerAreaActivity;
import com.garbevex.tivusat.features.event.EventActivity;
import com.garbevex.tivusat.features.help.HelpActivity;
import com.garbevex.tivusat.features.login.LoginActivity;
import com.garbevex.tivusat.features.main.MainActivity;
import com.garbevex.tivusat.features.mytivuon.MytivuonActivity;
import com.garbevex.tivusat.features.notification.detail.NotificationDetailActivity;
import com.garbevex.tivusat.features.notification.list.NotificationListActivity;
import com.garbevex.tivusat.features.profile.ProfileActivity;
import com.garbevex.tivusat.features.registration.RegistrationActivity;
import com.garbevex.tivusat.features.tvschedule.TvScheduleActivity;

public class Navigator {

    /**
     * Screen codes accepted by goTo and navigateTo. The values skip 4 to 6, and navigateTo also
     * matches the bare literals 6 and 8, which have no constant here.
     */
    public static final int SCREEN_HOME = 0;
    public static final int SCREEN_BROWSER = 1;
    public static final int SCREEN_CHANNEL_DETAIL = 2;
    public static final int SCREEN_EVENT = 3;
    public static final int SCREEN_NOTIFICATION_LIST = 7;
    public static final int SCREEN_NOTIFICATION_DETAIL = 8;
    public static final int SCREEN_LOGIN = 9;
    public static final int SCREEN_REGISTRATION = 10;
    public static final int SCREEN_MYTIVUON = 11;

    /**
     * Private so the class is used only through its static methods.
     */
    private Navigator() {

    }

    public static void goTo(Fragment fragment, int screenType) {
        goTo(fragment, screenType, null);
    }

    public static void goTo(Fragment fragment, int screenType, Bundle bundle) {
        // The fragment's host activity is the one that starts the screen.
        goTo(fragment.getActivity(), screenType, bundle);
    }

    public static void goToAndClose(Fragment fragment, int screenType) {
        goTo(fragment.getActivity(), screenType, null);
    }

    public static void goTo(Activity activity, int screenType) {
        goTo(activity, screenType, null);
    }

    public static void goToAndClose(Activity activity, int screenType) {
        goToAndClose(activity, screenType, null);
    }

    /**
     * The target is started before the caller is finished, so the caller is still a usable context
     * when startActivity runs. Afterwards Back does not return to the caller.
     */
    public static void goToAndClose(Activity activity,
                            int screenType,
                            Bundle bundle)  {
        goTo(activity, screenType, bundle);
        activity.finish();
    }

    public static void goTo(Activity activity,
                            int screenType,
                            Bundle bundle) {
        // Codes without a case fall to default, which leaves clazz null before start is called.
        Class clazz = null;
        switch (screenType) {
            case SCREEN_HOME:
                clazz = MainActivity.class;
                break;
            case SCREEN_BROWSER:
                clazz = BrowserActivity.class;
                break;
            case SCREEN_CHANNEL_DETAIL:
                clazz = ChannelDetailActivity.class;
                break;
            case SCREEN_EVENT:
                clazz = EventActivity.class;
                break;
            case SCREEN_NOTIFICATION_DETAIL:
                clazz = NotificationDetailActivity.class;
                break;
            case SCREEN_NOTIFICATION_LIST:
                clazz = NotificationListActivity.class;
                break;
            case SCREEN_LOGIN:
                clazz = LoginActivity.class;
                break;
            case SCREEN_REGISTRATION:
                clazz = RegistrationActivity.class;
                break;
            case SCREEN_MYTIVUON:
                clazz = MytivuonActivity.class;
                break;
            default:
                clazz = null;
                break;
        }

        start(activity, clazz, bundle);
    }


    /**
     * Uses its own table. For example, SCREEN_LOGIN (9) opens ProfileActivity here while goTo
     * opens LoginActivity, and SCREEN_CHANNEL_DETAIL (2) opens ChannelListActivity rather than
     * ChannelDetailActivity. No Bundle can be passed, so the target gets no extras.
     */
    public static void navigateTo(Activity activity, int screenType) {
        Class clazz = null;
        switch (screenType) {
            case SCREEN_HOME:
                clazz = MainActivity.class;
                break;
            case SCREEN_CHANNEL_DETAIL:
                clazz = ChannelListActivity.class;
                break;
            case SCREEN_EVENT:
                clazz = TvScheduleActivity.class;
                break;
            case SCREEN_NOTIFICATION_LIST:
                clazz = NotificationListActivity.class;
                break;
            case SCREEN_LOGIN:
                clazz = ProfileActivity.class;
                break;
            case SCREEN_REGISTRATION:
                clazz = MytivuonActivity.class;
                break;
            // The literal 8 has the same value as SCREEN_NOTIFICATION_DETAIL, so passing that
            // constant here opens CustomerAreaActivity.
            case 8:
                clazz = CustomerAreaActivity.class;
                break;
            case 6:
                clazz = HelpActivity.class;
                break;
            default:
                clazz = null;
                break;
        }

        start(activity, clazz);
    }

    /**
     * Overload for callers that have no extras to pass.
     */
    private static void start(Activity activity, Class activityClass) {
        start(activity, activityClass, null);
    }

    private static void start(Activity activity, Class activityClass, Bundle bundle) {
        Intent intent = new Intent(activity, activityClass);
        // With CLEAR_TOP, if an instance of the target is already in the task, every activity
        // above it is finished, so repeated navigation does not pile duplicate screens onto the
        // back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Extras are copied only when a Bundle is given; the null passed by the no-extras
        // overloads is skipped.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }


}
