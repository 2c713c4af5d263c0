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

    @Test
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

    @Test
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
        clickText(main, "Canali");
        ChannelListActivity list = AppRunner.showStarted(ChannelListActivity.class);
        AppRunner.settle(1500);
        System.out.println("CH:\n" + AppRunner.screenText(list));
    }
}
