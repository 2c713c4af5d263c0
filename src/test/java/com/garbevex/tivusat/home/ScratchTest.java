package com.garbevex.tivusat.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.AppTest;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.main.MainActivity;

import org.junit.Test;

public class ScratchTest extends AppTest {

    @Test
    public void explore() {
        MainActivity main = startApp();
        dialog(main).dismiss();
        AppRunner.idle();
        click(main, R.id.layout_footer_menu_menu);
        AppRunner.settle(500);
        System.out.println("DRAWER:\n" + AppRunner.screenText(main.findViewById(R.id.navigation_drawer_container)));
        RecyclerView list = main.findViewById(R.id.navigation_drawer_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String text = AppRunner.screenText(row).trim();
            if (text.isEmpty()) continue;
            click(main, R.id.layout_footer_menu_menu);
            AppRunner.settle(300);
            row.performClick();
            AppRunner.idle();
            Intent next = AppRunner.startedIntent();
            System.out.println("ROW " + text + " -> " + next);
        }
        for (int id : new int[]{R.id.layout_footer_menu_live, R.id.layout_footer_menu_search, R.id.layout_footer_menu_favorites, R.id.layout_footer_menu_notification, R.id.layout_footer_menu_home}) {
            main.findViewById(id).performClick();
            AppRunner.settle(1500);
            System.out.println("FOOT " + main.getResources().getResourceEntryName(id) + " -> " + AppRunner.startedIntent()
               + "\n" + AppRunner.screenText(main.findViewById(R.id.home_content)));
        }
    }
}
