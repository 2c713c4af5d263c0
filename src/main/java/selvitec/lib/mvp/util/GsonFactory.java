package selvitec.lib.mvp.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Holds the one Gson used by both Retrofit instances and by DataManager for the stored token, user
 * and session. Fields without @Expose are kept, since several models carry none.
 */
public final class GsonFactory {

    /**
     * ISO-8601 with the zone offset, e.g. "2026-12-17T21:15:00+01:00" ("Z" for UTC). Dates are
     * written in this form and read back from it; the replacement server uses the same format.
     * Milliseconds are not kept.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

    private static final Gson GSON = new GsonBuilder()
            .setDateFormat(DATE_FORMAT)
            .create();

    private GsonFactory() {
        // This utility class is not publicly instantiable
    }

    public static Gson getGson() {
        return GSON;
    }
}
