package com.garbevex.tivusat.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.AppTest;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.main.MainActivity;

import org.junit.Test;

public class ScratchTest extends AppTest {

    @Test
    public void a_drawerAndDialog() {
        MainActivity main = startApp();
        dialog(main).getDialog().findViewById(R.id.dialog_message_positive_button).performClick();
        AppRunner.idle();
        System.out.println("POSITIVE -> " + AppRunner.startedIntent() + " dialog now: " + dialogText(main));
        click(main, R.id.layout_footer_menu_menu);
        AppRunner.settle(1000);
        DrawerLayout dl = main.findViewById(R.id.navigation_drawer_layout);
        System.out.println("open=" + dl.isDrawerOpen(GravityCompat.START) + " vis=" + main.findViewById(R.id.navigation_drawer_container).getVisibility());
        System.out.println("DRAWER:\n" + AppRunner.screenText(main.findViewById(R.id.navigation_drawer_container)));
        MainActivity again = AppRunner.show(MainActivity.class, new Intent(app(), MainActivity.class));
        AppRunner.settle(1000);
        System.out.println("AGAIN dialog: [" + dialogText(again) + "]");
    }

    @Test
    public void b_privacy() {
        server.setPrivacy(DEMO_EMAIL, false);
        MainActivity main = startApp();
        dialog(main).dismiss();
        login(DEMO_EMAIL, DEMO_PASSWORD);
        AppRunner.settle(1000);
        System.out.println("overlay=" + main.findViewById(R.id.privacy_container).isShown() + " logged=" + session().isLogged());
        click(main, R.id.privacy_accept);
        AppRunner.settle(2000);
        System.out.println("after accept overlay=" + main.findViewById(R.id.privacy_container).isShown() + " server=" + server.hasPrivacy(DEMO_EMAIL)
            + " session=" + session().getProfile().hasPrivacy() + " dialog=" + dialogText(main));
        System.out.println(AppRunner.screenText(main.findViewById(R.id.home_content)).substring(0, 100));
    }

    @Test
    public void c_decline() {
        server.setPrivacy(DEMO_EMAIL, false);
        MainActivity main = startApp();
        dialog(main).dismiss();
        login(DEMO_EMAIL, DEMO_PASSWORD);
        AppRunner.settle(1000);
        MainActivity again = AppRunner.show(MainActivity.class, new Intent(app(), MainActivity.class));
        AppRunner.settle(1000);
        System.out.println("relaunch overlay=" + again.findViewById(R.id.privacy_container).isShown() + " home=[" + AppRunner.screenText(again.findViewById(R.id.home_content)) + "]");
        click(again, R.id.privacy_decline);
        AppRunner.settle(2000);
        System.out.println("after decline overlay=" + again.findViewById(R.id.privacy_container).isShown() + " logged=" + session().isLogged()
            + " server=" + server.hasPrivacy(DEMO_EMAIL) + " next=" + AppRunner.startedIntent());
        System.out.println(AppRunner.screenText(again.findViewById(R.id.home_content)));
    }

    @Test
    public void d_serverDown() {
        session().setFirstAccess();
        server.stop();
        MainActivity main = startApp();
        System.out.println("DOWN dialog: " + dialogText(main));
    }
}
