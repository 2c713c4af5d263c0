package com.garbevex.tivusat.guide;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.garbevex.tivusat.AppRunner;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.event.EventActivity;
import com.google.gson.JsonObject;
import com.nabinbhandari.android.permissions.PermissionsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

public class ExploreTest extends GuideTest {

    @Test
    public void event() throws Exception {
        DeviceCalendar cal = DeviceCalendar.install();
        JsonObject now = serverGet("api/epg/programming/events/now/" + java.time.LocalDate.now().plusDays(1));
        System.out.println("NOW " + now.toString().substring(0, 400));
        int id = now.getAsJsonArray("events").get(0).getAsJsonObject().get("id").getAsInt();
        EventActivity ev = AppRunner.show(EventActivity.class, new Intent(app(), EventActivity.class).putExtra("com.garbevex.tivusat.extra.EXTRA_ID", id));
        AppRunner.settle(1500);
        System.out.println("EV:\n" + AppRunner.screenText(ev));
        shadowOf(ev).clickMenuItem(R.id.event_add);
        PermissionsActivity perm = AppRunner.showStarted(PermissionsActivity.class);
        ShadowActivity.PermissionsRequest req = shadowOf(perm).getLastRequestedPermission();
        shadowOf(app()).grantPermissions(req.requestedPermissions);
        perm.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppRunner.settle(500);
        System.out.println("DLG:\n" + dialogText(ev));
        clickText(dialog(ev).getDialog().getWindow().getDecorView(), "30 minuti prima");
        clickText(dialog(ev).getDialog().getWindow().getDecorView(), "Conferma");
        AppRunner.settle(500);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        android.database.Cursor c = app().getContentResolver().query(android.net.Uri.parse("content://com.android.calendar/events"), null, null, null, null);
        System.out.println("CAL " + android.database.DatabaseUtils.dumpCursorToString(c));
        c = app().getContentResolver().query(android.net.Uri.parse("content://com.android.calendar/reminders"), null, null, null, null);
        System.out.println("REM " + android.database.DatabaseUtils.dumpCursorToString(c));
        shadowOf(ev).clickMenuItem(R.id.event_add);
        AppRunner.settle(500);
        System.out.println("TOAST2 " + ShadowToast.getTextOfLatestToast());
    }
}
