package selvitec.lib.mvp;

public final class Constants {

    private Constants() {
    }

    public static final String CACHE_DIR = "retrofit";
    public static final String GRANT_TYPE_PASSWORD = "password";
    public static final String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";
    public static final String GRANT_TYPE_SOCIAL = "http://auth.example/socialgrantype";
    public static final String PREF_FILE_NAME = "tivusat_pref_file";
    public static final String AREACLIENTI_TITLE = "Area clienti Satvista";
    public static final String HUAWEI = "HUAWEI";

    public static final String FB_SHARING_EVENT = "http://api.epg-host.example/api/epg/programming/events/%s/sharing/fb.html";
    public static final String TVSCHEDULE_URL = "http://api.epg-host.example/api/epg/programming/events/webview/datestart/%s/dateend/%s.html?height=70";
    public static final String CLIENT_SECRET = BuildConfig.CLIENT_SECRET;
    public static final String CLIENT_ID = BuildConfig.CLIENT_ID;
    public static final String API_URL = BuildConfig.API_URL;
    public static final String AREACLIENTI_URL = BuildConfig.CUSTOMER_AREA_URL;
    public static final int CONNECTION_TIMEOUT = 10;
    public static final int READ_TIMEOUT = 30;
    public static final int LONG_READ_TIMEOUT = 60;
    public static final int WRITE_TIMEOUT = 10;
    public static final int CACHE_SIZE = 10 * 1024 * 1024;
    public static final String INFO_URL = "http://api.epg-host.example/info";
    public static final String PRIVACY_URL = "http://api.epg-host.example/privacy";
    public static final String AUTHORITY = BuildConfig.LIBRARY_PACKAGE_NAME + ".fileprovider";

    public static final class Error {

        // Base error: from 0 to 9

        /**
         * Generic Error
         */
        public static final int GENERIC_ERROR = 0;

        /**
         * Disconnect Error
         */
        public static final int NETWORK_UNAVAILABLE = 1;

        /**
         * No connection
         */
        public static final int NO_CONNECTION = 2;

        /**
         * JSON SYNTAX EXCEPTION
         */
        public static final int JSON_SYNTAX_EXCEPTION = 3;

        // Server error: from 10 to 999

        /**
         * Generic Error, Server Error
         */
        public static final int SERVER_ERROR = 10;

        // API Authentication error
        /**
         * Invalid username and/or password.
         */
        public static final int INVALID_USERNAME_PASSWORD = 11;

        /**
         * The user account has expired, is disabled or access has been denied for other reason
         */
        public static final int USER_ACCOUNT_DISABLED = 12;

        /**
         * The access token provided is invalid.
         */
        public static final int ACCESS_TOKEN_INVALID = 13;

        /**
         * The refresh token provided has expired and a new authentication is required.
         */
        public static final int REFRESH_TOKEN_EXPIRED = 14;

        /**
         * The refresh token provided is invalid.
         */
        public static final int REFRESH_TOKEN_INVALD = 15;

        /**
         * Invalid Facebook Id
         */
        public static final int INVALD_FACEBOOK_ID = 16;

        /**
         * Invalid event
         */
        public static final int INVALD_EVENT = 17;

        public static final int TIMEOUT_EXCEPTION = 18;

        public static final int PWD_ALREADY_REQUESTED_EXCEPTION = 19;
        public static final int PWD_REQUEST_EXCEPTION = 20;

        /**
         * Social Registration Needed
         */
        public static final int SOCIAL_REGISTRATION_NEEDED = 101;

    }

    public static final class ActivityResultCode {
        public static final int RESULT_CODE_LOGIN_WITH_FACEBOOK = 0;
    }

    public static final class IntentExtra {

        /**
         * String extra interpretato come nome categoria del menu laterale
         */
        public static final String EXTRA_CATEGORY_NAME = "com.garbevex.tivusat.extra.EXTRA_CATEGORY_NAME";

        /**
         * Int extra interpretato come id del menu laterale
         */
        public static final String EXTRA_CATEGORY_ID = "com.garbevex.tivusat.extra.EXTRA_CATEGORY_ID";

        /**
         * String extra interpretato come nome del genere
         */
        public static final String EXTRA_GENRE_NAME = "com.garbevex.tivusat.extra.EXTRA_GENRE_NAME";

        /**
         * String extra interpretato come id del genere
         */
        public static final String EXTRA_GENRE_ID = "com.garbevex.tivusat.extra.EXTRA_GENRE_ID";

        /**
         * Int extra interpretato come id del palinsesto o del preferito
         */
        public static final String EXTRA_PALINSESTO_PREFERITI = "com.garbevex.tivusat.extra.EXTRA_PALINSESTO_PREFERITI";

        /**
         * Int extra interpretato come id del canale
         */
        public static final String EXTRA_CHANNEL_ID = "com.garbevex.tivusat.extra.EXTRA_CHANNEL_ID";

        /**
         * Array di stringhe id-canali
         */
        public static final String EXTRA_CHANNELS = "com.garbevex.tivusat.extra.EXTRA_CHANNELS";

        /**
         * Serializable Date interpretato come data epg
         */
        public static final String EXTRA_DATE = "com.garbevex.tivusat.extra.EXTRA_DATE";

        /**
         * Serializable Event interpretato come programma epg
         */
        public static final String EXTRA_EVENT = "com.garbevex.tivusat.extra.EXTRA_EVENT";

        public static final String EXTRA_EVENT_HIGHLIGHT = "com.garbevex.tivusat.extra.EXTRA_EVENT_HIGHLIGHT";

        public static final String EXTRA_QUERY = "com.garbevex.tivusat.extra.EXTRA_QUERY";

        public static final String EXTRA_FACEBOOK_USER = "com.garbevex.tivusat.extra.EXTRA_FACEBOOK_USER";

        public static final String EXTRA_SOCIAL_REGISTRATION_CTA = "com.garbevex.tivusat.extra.EXTRA_SOCIAL_REGISTRATION_CTA";

        /**
         * Serializable Notification
         */
        public static final String EXTRA_NOTIFICATION = "com.garbevex.tivusat.extra.EXTRA_NOTIFICATION";

        /**
         * Notification id
         */
        public static final String EXTRA_NOTIFICATION_ID = "com.garbevex.tivusat.extra.EXTRA_NOTIFICATION_ID";

        public static final String EXTRA_SOCIAL_REGISTRATION = "com.garbevex.tivusat.extra.EXTRA_SOCIAL_REGISTRATION";

        public static final String EXTRA_ID = "com.garbevex.tivusat.extra.EXTRA_ID";
    }

    public static final class IntentAction {
        public static final String ACTION_UPDATE_NOTIFICATION_COUNT = "com.garbevex.tivusat.action.ACTION_UPDATE_NOTIFICATION_COUNT";
        public static final String ACTION_LOGIN                     = "com.garbevex.tivusat.action.ACTION_LOGIN";
        public static final String ACTION_UPDATE_SETTINGS           = "com.garbevex.tivusat.action.ACTION_UPDATE_SETTINGS";
        public static final String ACTION_LOGOUT                    = "com.garbevex.tivusat.action.ACTION_LOGOUT";
    }

    public static final class ColorKey {
        public static final String HOME = "home";
        public static final String SEARCH = "search";
        public static final String REMINDERS = "reminders";
    }
}
