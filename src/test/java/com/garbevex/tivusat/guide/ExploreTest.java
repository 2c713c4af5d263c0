package com.garbevex.tivusat.guide;

import android.content.Intent;
import android.widget.TextView;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.main.MainActivity;
import com.garbevex.tivusat.features.tvschedule.TvScheduleActivity;
import com.garbevex.tivusat.features.channel.list.ChannelListActivity;

import org.junit.Test;

public class ExploreTest extends GuideTest {

    public void search() {
        MainActivity main = startApp();
        main.findViewById(R.id.layout_footer_menu_search).performClick();
        AppRunner.settle(1500);
        System.out.println("SEARCH1:\n" + AppRunner.screenText(main));
        ((TextView) main.findViewById(R.id.fragment_search_edittext)).setText("calcio");
        ((TextView) main.findViewById(R.id.fragment_search_edittext)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppRunner.settle(1500);
        System.out.println("SEARCH2:\n" + AppRunner.screenText(main));
        main.findViewById(R.id.fragment_search_delete).performClick();
        AppRunner.settle(500);
        clickText(main, "Sport");
        AppRunner.settle(1500);
        System.out.println("SEARCH3:\n" + AppRunner.screenText(main));
        ((TextView) main.findViewById(R.id.fragment_search_edittext)).setText("zzzzz");
        ((TextView) main.findViewById(R.id.fragment_search_edittext)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppRunner.settle(1500);
        System.out.println("SEARCH4:\n" + AppRunner.screenText(main) + "\nDIALOG " + dialogText(main));
    }

    public void tv() {
        MainActivity main = startApp();
        main.findViewById(R.id.layout_footer_menu_menu).performClick();
        AppRunner.settle(500);
        clickText(main, "Guida TV");
        TvScheduleActivity tv = AppRunner.showStarted(TvScheduleActivity.class);
        AppRunner.settle(1500);
        System.out.println("TV:\n" + AppRunner.screenText(tv) + " channels " + ((android.view.ViewGroup) tv.findViewById(R.id.tvschedule_channels_list)).getChildCount());
        System.out.println("URL " + org.robolectric.Shadows.shadowOf((android.webkit.WebView) tv.findViewById(R.id.tvschedule_webview)).getLastLoadedUrl());
    }

    @Test
    public void channels() {
        MainActivity main = startApp();
        main.findViewById(R.id.layout_footer_menu_menu).performClick();
        AppRunner.settle(500);
        System.out.println("DRAWER:\n" + AppRunner.screenText(main));
        androidx.drawerlayout.widget.DrawerLayout dl = main.findViewById(R.id.navigation_drawer_layout);
        android.view.View list = main.findViewById(R.id.navigation_drawer_list);
        System.out.println("open " + dl.isDrawerOpen(androidx.core.view.GravityCompat.START) + " list " + list + " vis " + list.isShown() + " h " + list.getHeight() + " n " + ((android.view.ViewGroup) list).getChildCount() + " ad " + ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount());
        System.out.println("lock " + dl.getDrawerLockMode(androidx.core.view.GravityCompat.START));
        dl.openDrawer(androidx.core.view.GravityCompat.START);
        AppRunner.settle(800);
        System.out.println("open2 " + dl.isDrawerOpen(androidx.core.view.GravityCompat.START) + " vis " + dl.isDrawerVisible(androidx.core.view.GravityCompat.START));
        android.view.View c = main.findViewById(R.id.navigation_drawer_container);
        System.out.println("container " + c + " vis " + c.getVisibility() + " w " + c.getWidth() + " x " + c.getX() + " login " + main.findViewById(R.id.item_menu_login_container).isShown());
        clickText(main, "Canali");
        ChannelListActivity chl = AppRunner.showStarted(ChannelListActivity.class);
        AppRunner.settle(1500);
        System.out.println("CH:\n" + AppRunner.screenText(chl));
    }
}
