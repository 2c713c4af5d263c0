package com.garbevex.tivusat.notification;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.AppTest;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.notification.list.NotificationListActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class ScratchTabletTest extends AppTest {

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
    public void tablet() {
        NotificationListActivity list = AppRunner.show(NotificationListActivity.class, new Intent(app(), NotificationListActivity.class));
        RecyclerView rows = list.findViewById(R.id.notification_list);
        AppRunner.waitFor("rows", () -> rows.getChildCount() > 0);
        System.out.println("SCREEN1\n" + AppRunner.screenText(list));
        rows.getChildAt(0).performClick();
        AppRunner.settle(2000);
        System.out.println("SCREEN2\n" + AppRunner.screenText(list));
        System.out.println("started " + AppRunner.startedIntent());
        Intent push = new Intent(app(), NotificationListActivity.class).putExtra("PUSH_NOTIFICATION_ID", 2);
        NotificationListActivity list2 = AppRunner.show(NotificationListActivity.class, push);
        AppRunner.settle(3000);
        System.out.println("SCREEN3\n" + AppRunner.screenText(list2));
        list2.findViewById(R.id._action_button).performClick();
        System.out.println("started " + AppRunner.startedIntent());
    }
}
