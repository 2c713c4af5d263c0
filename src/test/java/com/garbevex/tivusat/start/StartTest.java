package com.garbevex.tivusat.start;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.AppTest;
import com.garbevex.tivusat.features.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launchShowsPublicHomeFromServer() {
        MainActivity main = startApp();
        String screen = AppRunner.screenText(main);
        assertTrue(screen, screen.contains("Il segreto del faro"));
    }

    @Test
    public void loginWithDemoAccount() {
        startApp();
        login(DEMO_EMAIL, DEMO_PASSWORD);
    }
}
