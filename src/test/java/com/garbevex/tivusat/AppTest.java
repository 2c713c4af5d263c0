package com.garbevex.tivusat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garbevex.tivusat.features.login.LoginActivity;
import com.garbevex.tivusat.features.main.MainActivity;
import com.garbevex.tivusat.features.splash.SplashActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import selvitec.lib.mvp.MvpApplication;
import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.common.MessageDialog;
import stubs.server.ApiServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/**
 * Base of the job tests: each test gets its own replacement server on a free port, and the app
 * (a new Application per test) is pointed at it through the api.url setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public abstract class AppTest {

    protected static final String DEMO_EMAIL = "demo@example.com";
    protected static final String DEMO_PASSWORD = "password1";

    protected ApiServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        // LocalBroadcastManager keeps one instance for the whole JVM, with the receivers of the
        // earlier tests' activities: each test starts with a fresh one, as in a new process.
        java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The phone is in Italy, as the server's schedule is.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Rome"));
        server = ApiServer.start(0);
        System.setProperty("api.url", "http://127.0.0.1:" + server.getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The start as a user sees it: the splash, then the main screen once it has loaded. */
    protected MainActivity startApp() {
        AppRunner.show(SplashActivity.class, new Intent(app(), SplashActivity.class));
        AppRunner.waitFor("MainActivity to be started", () -> {
            Intent next = AppRunner.startedIntent();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())
                    && (started = next) != null;
        });
        MainActivity main = AppRunner.show(MainActivity.class, started);
        AppRunner.settle(1500);
        return main;
    }

    private Intent started;

    /** Logs in through the login screen with e-mail and password, and waits for it to close. */
    protected LoginActivity login(String email, String password) {
        LoginActivity login = AppRunner.show(LoginActivity.class, new Intent(app(), LoginActivity.class));
        type(login, R.id.login_email, email);
        type(login, R.id.login_password, password);
        click(login, R.id.login_send);
        AppRunner.waitFor("the login to finish", login::isFinishing);
        assertTrue(session().isLogged());
        return login;
    }

    /** The server's answer to a JSON request made outside the app: the status, a space, the body. */
    protected String http(String method, String path, String bearer, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/" + path).openConnection();
            c.setRequestMethod(method);
            if (bearer != null) c.setRequestProperty("Authorization", "Bearer " + bearer);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
                 Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return status + " " + (s.hasNext() ? s.next() : "");
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The JSON body of the server's answer to a request made outside the app. */
    protected JsonObject json(String method, String path, String bearer, String json) {
        String reply = http(method, path, bearer, json);
        return JsonParser.parseString(reply.substring(reply.indexOf(' ') + 1)).getAsJsonObject();
    }

    /** The app's own session, as the screens see it. */
    protected static SessionManager session() {
        return MvpApplication.get(app()).getComponent().sessionManager();
    }

    protected static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("view to click is shown", view != null && view.isShown());
        view.performClick();
        AppRunner.idle();
    }

    /** Opens the side menu with the bottom-bar menu button; the drawer slides as frames are drawn. */
    protected static void openDrawer(Activity main) {
        click(main, R.id.layout_footer_menu_menu);
        DrawerLayout drawer = main.findViewById(R.id.navigation_drawer_layout);
        View decor = main.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(new Canvas(frame));
        }
        assertTrue("the drawer opens", drawer.isDrawerOpen(GravityCompat.START));
    }

    /** The MessageDialog that the activity shows, or null. */
    protected static MessageDialog dialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageDialog && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return (MessageDialog) fragment;
            }
        }
        return null;
    }

    /** The text shown in the activity's MessageDialog, or "" when none shows. */
    protected static String dialogText(FragmentActivity activity) {
        MessageDialog dialog = dialog(activity);
        return dialog == null ? "" : AppRunner.screenText(dialog.getDialog().getWindow().getDecorView());
    }
}
