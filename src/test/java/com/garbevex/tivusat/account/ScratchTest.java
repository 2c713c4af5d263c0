package com.garbevex.tivusat.account;

import android.view.View;
import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.main.MainActivity;
import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;

public class ScratchTest extends AccountJobTest {
    @Test
    public void probe() {
        MainActivity main = startApp();
        View c = main.findViewById(R.id.navigation_drawer_container);
        System.out.println("PROBE before vis=" + c.getVisibility() + " left=" + c.getLeft());
        shadowOf(main).clickMenuItem(android.R.id.home);
        AppRunner.settle(1000);
        System.out.println("PROBE after menuitem vis=" + c.getVisibility() + " left=" + c.getLeft());
        click(main, R.id.layout_footer_menu_menu);
        AppRunner.settle(1000);
        System.out.println("PROBE after footer vis=" + c.getVisibility() + " left=" + c.getLeft());
        View decor = main.getWindow().getDecorView();
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); decor.draw(new android.graphics.Canvas(bm)); }
        System.out.println("PROBE after draw vis=" + c.getVisibility() + " left=" + c.getLeft() + " shown=" + main.findViewById(R.id.registration_container).isShown());
        androidx.drawerlayout.widget.DrawerLayout dl = main.findViewById(R.id.navigation_drawer_layout);
        System.out.println("PROBE open=" + dl.isDrawerOpen(androidx.core.view.GravityCompat.START) + " visible=" + dl.isDrawerVisible(androidx.core.view.GravityCompat.START));
    }
}
