package com.garbevex.tivusat.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.main.MainActivity;
import com.garbevex.tivusat.features.profile.ProfileActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import static org.robolectric.Shadows.shadowOf;

public class ScratchTest extends AccountJobTest {
    public void xprobeLogout() {
        MainActivity main = startApp();
        login(DEMO_EMAIL, DEMO_PASSWORD);
        openDrawer(main);
        click(main, R.id.menu_logout);
        AppRunner.settle(1000);
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            System.out.println("PROBE fragment " + f + " " + (f instanceof androidx.fragment.app.DialogFragment ? ((androidx.fragment.app.DialogFragment) f).getDialog() : ""));
        System.out.println("PROBE dialog text " + dialogText(main));
    }

    @Test
    public void probePdf() throws Exception {
        login(DEMO_EMAIL, DEMO_PASSWORD);
        ProfileActivity profile = AppRunner.show(ProfileActivity.class, new Intent(app(), ProfileActivity.class));
        click(profile, R.id.activity_profile_send);
        AppRunner.settle(2000);
        Intent create = null;
        for (Intent i; (i = AppRunner.startedIntent()) != null; ) { System.out.println("PROBE started " + i); if (Intent.ACTION_CREATE_DOCUMENT.equals(i.getAction())) create = i; }
        java.io.File file = java.io.File.createTempFile("xyz", ".pdf");
        shadowOf(profile).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppRunner.settle(500);
        for (Intent i; (i = AppRunner.startedIntent()) != null; ) System.out.println("PROBE after " + i);
        System.out.println("PROBE toast " + ShadowToast.getTextOfLatestToast() + " len " + file.length());
    }
}
