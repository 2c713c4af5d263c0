package selvitec.lib.mvp.injection.module;

import selvitec.lib.mvp.util.NetworkUtil;

import java.io.IOException;
import java.net.ConnectException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Turns a failed connection to the server into NetworkUtil.NoConnectionException, which
 * BaseActivity.getErrorCode reports as "no connection" (code 2). Unknown hosts and timeouts pass
 * through unchanged and keep their own codes.
 */
class ErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (ConnectException e) {
            throw new NetworkUtil.NoConnectionException(e);
        }
    }
}
