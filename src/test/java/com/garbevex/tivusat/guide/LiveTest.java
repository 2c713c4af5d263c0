package com.garbevex.tivusat.guide;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.AppTest;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.main.MainActivity;

import org.junit.Test;

public class LiveTest extends AppTest {

    @Test
    public void liveTabsShowNowAndPrimeTime() {
        MainActivity main = startApp();
        main.findViewById(R.id.layout_footer_menu_live).performClick();
        AppRunner.settle(3000);
        AppRunner.settle(500);
        System.out.println("SCREEN:\n" + AppRunner.screenText(main));
    }
}
