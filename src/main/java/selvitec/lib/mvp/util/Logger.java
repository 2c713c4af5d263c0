/*
 * Static wrapper over Timber for debug, info, warning and error logging. The message-only d, i and
 * e overloads also pass the raw message to log(String). That method's body is empty, so the extra
 * call does nothing more.
 */
package selvitec.lib.mvp.util;

import timber.log.Timber;

public class Logger {

    private static String TAG = "tiv\u00f9 la guida";

    public static void d(String message, Object... args) {
        Timber.d(message, args);
        log(message);
    }

    public static void d(Throwable t) {
        Timber.d(t);
    }

    public static void d(Throwable t, String message, Object... args) {
        Timber.d(t, message, args);
    }

    public static void i(String message, Object... args) {
        Timber.i(message, args);
        log(message);
    }

    public static void i(Throwable t, String message, Object... args) {
        Timber.i(t, message, args);
    }

    public static void w(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void w(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    public static void e(String message, Object... args) {
        Timber.e(message, args);
        log(message);
    }

    public static void e(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void log(Exception ex) {
        // The message may be null, which log(String) accepts, and the stack trace goes to standard
        // error.
        log(ex.getMessage());
        ex.printStackTrace();
    }

    public static void log(String message) {
    }
}
