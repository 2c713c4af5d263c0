package com.garbevex.tivusat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubs.device.DeviceCalendar;

/**
 * The app's start, with Robolectric as the host: it launches the manifest's LAUNCHER activity
 * (the application class comes from the manifest too), follows the activities that the app opens
 * until MainActivity shows, and prints each screen's text and writes a PNG of the last one.
 * The phone's calendar is the DeviceCalendar stand-in, installed first as the host's part.
 * The server address comes from -Dapi.url (see README). Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        DeviceCalendar.install();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = AppRunner.show(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch);
        print(activity);
        while (!activity.getClass().getSimpleName().equals("MainActivity")) {
            Intent[] next = new Intent[1];
            AppRunner.waitFor("the next screen", () -> (next[0] = AppRunner.startedIntent()) != null);
            activity = AppRunner.show(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
        }
        AppRunner.settle(4000);
        print(activity);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("screenshot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG of the screen: " + png);
    }

    private static void print(Activity activity) {
        System.out.println("=== Showing " + activity.getClass().getSimpleName() + " ===");
        System.out.println(AppRunner.screenText(activity));
    }
}
