/*
 * Checks what happens when the app starts, against the shared home test base and its test server.
 * On a first start, a claim dialog offers registration or the help tour and does not show again on
 * a later MainActivity. The push token is registered with no account, then tied to the demo
 * account after login. A token refreshed through the messaging service is registered without
 * anyone being logged in.
 */
package com.garbevex.tivusat.home;

import android.content.Intent;


import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.help.HelpActivity;
import com.garbevex.tivusat.features.main.MainActivity;
import com.garbevex.tivusat.features.registration.RegistrationActivity;
import com.garbevex.tivusat.service.pushnotification.PushHuaweiMessagingService;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J2 first-launch claim and J3 push-token registration. */
public class LaunchTest extends HomeJobTest {

    @Test
    public void firstLaunchClaimOffersRegistrationOnce() {
        // startApp() is used here rather than startAgain(), because the claim belongs to the first
        // start. The dialog text is also the failure message, so a wrong text shows what was
        // displayed.
        MainActivity main = startApp();
        assertTrue(dialogText(main), dialogText(main).contains(main.getString(R.string.homepage_claim)));
        tapDialog(main, R.id.dialog_message_positive_button);
        started(RegistrationActivity.class);
        assertNull(dialog(main));

        // A second MainActivity is built from a plain intent and given 500 ms. Its lack of a
        // dialog shows that the first-start mark outlives the activity that showed the claim.
        MainActivity again = AppRunner.show(MainActivity.class, new Intent(app(), MainActivity.class));
        AppRunner.settle(500);
        assertNull("the claim shows only on the first start", dialog(again));
    }

    @Test
    public void claimOffersTheAppTour() {
        MainActivity main = startApp();
        tapDialog(main, R.id.dialog_message_negative_button);
        started(HelpActivity.class);
    }

    @Test
    public void pushTokenIsRegisteredPublicThenForTheAccount() throws Exception {
        startApp();
        String appId = AGConnectServicesConfig.fromContext(app()).getString("client/app_id");
        // The token is read from the same instance-id API the app uses, with the app id from the
        // services config, so the server lookup uses the key the app registered under.
        String token = HmsInstanceId.getInstance(app()).getToken(appId, "HCM");
        // Registration runs in the background, so the test polls the server instead of asserting
        // straight away.
        AppRunner.waitFor("the device to be registered", () -> server.getDevice(token) != null);
        Map<String, Object> device = server.getDevice(token);
        assertEquals("HUAWEI", device.get("type"));
        assertNull("registered without an account", device.get("account"));

        login(DEMO_EMAIL, DEMO_PASSWORD);
        // the demo account is the server's first one
        assertEquals(1, server.getDevice(token).get("account"));
    }

    @Test
    public void refreshedHmsTokenIsRegisteredWithoutLoggingIn() {
        // startAgain() avoids the first-start claim dialog, which would otherwise sit over the
        // drawer.
        MainActivity main = startAgain();
        // The service is built by Robolectric and onNewToken is called directly with a literal
        // token. No account is logged in at this point.
        Robolectric.setupService(PushHuaweiMessagingService.class).onNewToken("hms-refreshed");
        AppRunner.waitFor("the new token to be registered", () -> server.getDevice("hms-refreshed") != null);
        assertEquals("HUAWEI", server.getDevice("hms-refreshed").get("type"));
        AppRunner.settle(500);
        openDrawer(main);
        String menu = AppRunner.screenText(main.findViewById(R.id.navigation_drawer_container));
        // The profile entry is what a logged-in menu adds, as the navigation test shows, so its
        // absence means the refresh logged nobody in.
        assertFalse(menu, menu.contains(main.getString(R.string.menu_item_profile)));
    }
}
