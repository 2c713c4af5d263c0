package selvitec.lib.mvp.util;

import java.io.IOException;

public final class NetworkUtil {

    private NetworkUtil() {
        // This utility class is not publicly instantiable
    }

    /**
     * The server could not be reached at all. An IOException, so it can leave an OkHttp
     * interceptor and reach the subscriber's onError.
     */
    public static class NoConnectionException extends IOException {

        public NoConnectionException(Throwable cause) {
            super(cause);
        }
    }
}
