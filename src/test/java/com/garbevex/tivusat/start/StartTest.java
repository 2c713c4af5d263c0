package com.garbevex.tivusat.start;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.AppTest;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    /** J1: the splash opens the main screen with the public home and the public side menu. */
    @Test
    public void launchOpensPublicHomeWithPublicMenu() {
        MainActivity main = startApp();
        String home = AppRunner.screenText(main.findViewById(R.id.home_content));
        // the server's highlight of tomorrow evening, always still to come
        assertTrue(home, home.contains("Oceani") && home.contains(main.getString(R.string.homepage_login_cta)));
        String menu = AppRunner.screenText(main.findViewById(R.id.navigation_drawer));
        assertTrue(menu, menu.startsWith("Accedi\nRegistrati\nCanali\nGuida TV\nHelp & info\nArea clienti\n"));
    }

    @Test
    public void loginWithDemoAccount() {
        startApp();
        login(DEMO_EMAIL, DEMO_PASSWORD);
    }
}
