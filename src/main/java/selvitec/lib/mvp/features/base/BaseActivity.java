/*
 * Gives screens a shared MvpView implementation: loading maps onto the parent's progress dialog,
 * and errors and messages map onto snackbars, toasts and MessageDialog popups. A Throwable passed
 * to onError(Throwable) first tries to show the message from an ErrorResponse in the HTTP body. If
 * that fails, errorHandler asks getErrorCode for a Constants.Error code, and showErrorDialog picks
 * the dialog text for that code. Every dialog goes through showDialog, which adds it under a
 * time-based tag and commits allowing state loss. Subclasses supply setOrientation, called during
 * onCreate, and refreshTokenExpired, which the token-error dialogs use.
 */
package selvitec.lib.mvp.features.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import selvitec.lib.mvp.Constants;
import selvitec.lib.mvp.R;
import selvitec.lib.mvp.data.remote.message.ErrorResponse;
import selvitec.lib.mvp.data.remote.model.OauthError;
import selvitec.lib.mvp.features.basemvp.MvpView;
import selvitec.lib.mvp.features.common.MessageDialog;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.NetworkUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.Calendar;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.HttpException;

/**
 * Base Activity: implements the common MvpView methods
 * showLoading, hideLoading, onError, showMessage.
 */
public abstract class BaseActivity extends selvitec.lib.mvp.features.basemvp.BaseActivity implements MvpView {

    /**
     * Set through BaseActivity_MembersInjector; getErrorCode parses error bodies with it, so
     * injection must happen before any error reaches getErrorCode.
     */
    @Inject protected Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set right after super.onCreate, so getRequestedOrientation already holds the subclass's
        // choice when dialogs later pick the landscape or portrait MessageDialog.
        setOrientation();
        dismissProgressDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's Up arrow closes this activity instead of navigating to a parent screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // MvpView methods
    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * HTTP errors whose body parses as ErrorResponse are shown by showErrorResponseDialog. Anything
     * else becomes an IOException and falls back to the coded error dialog. If that also fails, the
     * throwable's message goes to a snackbar.
     */
    @Override
    public void onError(Throwable throwable) {
        // Example: a 404 whose body parses as ErrorResponse shows its message. A
        // SocketTimeoutException throws IOException here, and errorHandler maps it to
        // TIMEOUT_EXCEPTION and shows the timeout dialog. Only if errorHandler returns false does
        // the raw message go to the snackbar.
        try{
            showErrorResponseDialog(throwable);
        } catch (IOException e){
            if (!errorHandler(throwable,null)) {
                onError(throwable.getMessage());
            }
        }
    }

    /**
     * Throws IOException for any non-HTTP throwable, for an HTTP body that isn't a valid
     * ErrorResponse, and for an HTTP error with a zero-length body.
     */
    private void showErrorResponseDialog(Throwable throwable) throws IOException {
        if (!(throwable instanceof HttpException)){
            throw new IOException();
        }

        HttpException error = (HttpException)throwable;
        ResponseBody responseBody = error.response().errorBody();
        Charset UTF8 = Charset.forName("UTF-8");
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        MediaType contentType = responseBody.contentType();
        // Falls back to UTF-8 when there is no Content-Type or it names no charset.
        Charset charset = (contentType != null) ? contentType.charset(UTF8) : UTF8;
        // contentLength() is -1 when the length is unknown, so such bodies are still parsed; only
        // an explicit 0 skips the parse and goes to the fallback.
        if (responseBody.contentLength() != 0) {
            // Reading from a clone leaves the buffered bytes in place, so getErrorCode can still
            // read the same body through errorBody().string() when this method falls through to
            // the fallback.
            String body = buffer.clone().readString(charset);
            Gson gson = new Gson();
            Type type = new TypeToken<ErrorResponse>(){}.getType();
            try{
                // A null result, as for an empty body, fails at getMessage and is turned into
                // IOException like any other parse failure.
                ErrorResponse errorResponse = gson.fromJson(body,type);
                showDialog(MessageDialog.newInstance(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                        .setIcon(R.drawable.dialog_error)
                        .setTitle(getString(R.string.app_name))
                        .setContent(errorResponse.getMessage())
                        .setPositive(getString(R.string.message_dialog_ok))
                );
            } catch (Exception e){
                throw new IOException();
            }
        } else {
            throw new IOException();
        }
    }

    @Override
    public void onError(String message) {
        // A null message, such as from a Throwable that has none, shows the generic error text
        // instead.
        if (message != null) {
            showSnackBar(message);
        } else {
            showSnackBar(getString(R.string.error_generic));
        }
    }

    @Override
    public void onError(int resId) {
        // Resolves the resource and reuses the String overload so the null handling stays in one
        // place.
        onError(getString(resId));
    }

    @Override
    public void showMessage(String message) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.error_generic), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showMessage(int resId) {
        showMessage(getString(resId));
    }

    /**
     * Uses commit(), not commitAllowingStateLoss(), so this throws if called after the state has
     * been saved. When added, the back stack entry is named by tag.
     */
    public void setFragment(Fragment fragment, int containerId, boolean addToBackStack, String tag){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace first removes any fragment already in containerId; without addToBackStack, Back
        // won't bring that fragment back.
        transaction.replace(containerId, fragment, tag);
        if (addToBackStack) transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * Sets the orientation of the activity; called from onCreate.
     */
    public abstract void setOrientation();


    //Common Dialog
    protected boolean errorHandler(Throwable throwable, Runnable callBack) {
        // Returns true once classification and the dialog call complete; any exception from them
        // is logged and gives false, which onError turns into a snackbar.
        try {
            showErrorDialog(getErrorCode(throwable));
            return true;
        } catch (Exception e) {
            Logger.d(e);
        }
        return false;
    }

    public void showErrorDialog(int error) {
        // Starts from an error icon, the error title and a Close button, and each case overrides
        // what differs; any code not listed gets the generic message.
        int iconId = R.drawable.dialog_error;
        MessageDialog.SingleButtonCallback callback = null;
        String title = getString(R.string.error_title);
        String message;
        String button = getString(R.string.message_dialog_close);
        switch (error) {
            case Constants.Error.NETWORK_UNAVAILABLE: // unknown host
                message = getString(R.string.error_network_unavailable);
                break;
            case Constants.Error.NO_CONNECTION:
                message = getString(R.string.error_no_connection);
                break;
            case Constants.Error.JSON_SYNTAX_EXCEPTION:
                message = getString(R.string.error_json);
                break;
            case Constants.Error.SERVER_ERROR:
                message = getString(R.string.error_server);
                break;
            case Constants.Error.INVALID_USERNAME_PASSWORD:
                message = getString(R.string.error_invalid_username_password);
                break;
            case Constants.Error.USER_ACCOUNT_DISABLED:
                message = getString(R.string.error_user_account_disabled);
                break;
            // The three token cases share one warning dialog whose positive button is wired to
            // refreshTokenExpired.
            case Constants.Error.ACCESS_TOKEN_INVALID:
                iconId = R.drawable.dialog_info;
                title = getString(R.string.warning);
                message = getString(R.string.error_refresh_token);
                button = getString(R.string.goto_login);
                callback = (dialog) -> refreshTokenExpired();
                break;
            case Constants.Error.REFRESH_TOKEN_EXPIRED:
                iconId = R.drawable.dialog_info;
                title = getString(R.string.warning);
                message = getString(R.string.error_refresh_token);
                button = getString(R.string.goto_login);
                callback = (dialog) -> refreshTokenExpired();
                break;
            case Constants.Error.REFRESH_TOKEN_INVALD:
                iconId = R.drawable.dialog_info;
                title = getString(R.string.warning);
                message = getString(R.string.error_refresh_token);
                button = getString(R.string.goto_login);
                callback = (dialog) -> refreshTokenExpired();
                break;
            case Constants.Error.TIMEOUT_EXCEPTION:
                title = getString(R.string.warning);
                message = getString(R.string.error_timeout_exception);
                break;
            default:
                message = getString(R.string.error_generic);
                break;
        }

        showAlertDialog(iconId,title,message,button,callback);
    }

    /**
     * Passed to the token-error dialogs in showErrorDialog as their positive-button action.
     */
    protected abstract void refreshTokenExpired();

    protected void showSnackBar(String message) {
        // Anchored to the window's content root, so it works whatever layout the subclass set.
        Snackbar snackBar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        TextView textView = snackBar.getView().findViewById(R.id.snackbar_text);
        // Forces the snackbar text to white.
        textView.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        snackBar.show();
    }

    /**
     * Common alert dialog
     */
    protected void showAlertDialog(int iconId, String title, String message, String button, MessageDialog.SingleButtonCallback callback) {
        // Adds no negative button text or callback.
        showAlertDialog(iconId,title,message,button,callback,null,null);
    }

    /**
     * Synchronized on the activity, so concurrent callers build and add their dialogs one at a
     * time.
     */
    protected synchronized void showAlertDialog(int iconId, String title, String message, String button, MessageDialog.SingleButtonCallback callback,
                                     String negative, MessageDialog.SingleButtonCallback negativeCallback) {
        Logger.d("showAlertDialog");
        try {
            // Exceptions while building are logged and swallowed, so callers such as
            // showErrorDialog never see them.
            showDialog(MessageDialog.newInstance(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    .setIcon(iconId)
                    .setTitle(title)
                    .setContent(message)
                    .setPositive(button)
                    .setPositiveCallback(callback)
                    .setNegative(negative, true)
                    .setNegativeCallback(negativeCallback)
            );
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public void showDialog(BaseDialogFragment dialog) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The tag is the current time as text, so tags don't depend on the dialog's type.
            transaction.add(dialog, String.valueOf(Calendar.getInstance().getTime()));
            // Allowing state loss means a dialog added after onSaveInstanceState doesn't throw,
            // though it isn't kept in saved state.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * check what type of network error it matches or matches an http error
     */
    public final int getErrorCode(Throwable error) throws Exception{
        if (error instanceof HttpException) {
            HttpException httpError = (HttpException) error;
            int code = httpError.code();
            // Read once so both parse attempts below share the string; a read failure propagates
            // to errorHandler. Example: a 503 returns SERVER_ERROR without parsing, and a code
            // outside 400–599, such as 302, skips both branches and ends at GENERIC_ERROR.
            String errorBody = httpError.response().errorBody().string();
            if (code >= 500 && code <= 599) {
                return Constants.Error.SERVER_ERROR;
            } else if (code >= 400 && code <= 499) {
                try {
                    // The server's own ErrorResponse code is returned unchanged.
                    ErrorResponse errorResponse = mGson.fromJson(errorBody, ErrorResponse.class);
                    int errorCode = errorResponse.getCode();
                    String message = errorResponse.getMessage();
                    // For either fixed phrase, the server message is shown in a dialog here and -1
                    // is returned.
                    if (message.contains("richiesta una nuova password") || message.contains("non trovato")) {
                        showAlertDialog(R.drawable.dialog_error,
                                getString(R.string.error_title),
                                message,
                                getString(R.string.message_dialog_close), null);
                        return -1;
                    }

                    return errorCode;
                } catch (Exception e) {
                    Logger.d(e);
                    try {
                        // Reached when the body isn't a usable ErrorResponse: a parse error, or a
                        // null message failing at contains. The OAuth error type plus the
                        // description's prefix choose the code. Example: a 400 with INVALID_GRANT
                        // and a description starting "Refresh token has expired" returns
                        // REFRESH_TOKEN_EXPIRED.
                        OauthError authError = mGson.fromJson(errorBody, OauthError.class);
                        String errorType = authError.getError();
                        String details = authError.getError_description();
                        if (code == 400) {
                            // A null error type makes this switch throw, which lands in the catch
                            // below as GENERIC_ERROR.
                            switch (errorType) {
                                case OauthError.INVALID_GRANT:
                                    if (details.startsWith("Invalid username and password")) {
                                        return Constants.Error.INVALID_USERNAME_PASSWORD;
                                    } else if (details.startsWith("The access token provided is invalid")) {
                                        return Constants.Error.ACCESS_TOKEN_INVALID;
                                    } else if (details.startsWith("Invalid refresh token")) {
                                        return Constants.Error.REFRESH_TOKEN_INVALD;
                                    } else if (details.startsWith("Refresh token has expired")) {
                                        return Constants.Error.REFRESH_TOKEN_EXPIRED;
                                    }
                                    return Constants.Error.GENERIC_ERROR;
                                case OauthError.INVALID_FACEBOOK_ID:
                                        if(details.startsWith("User not found with this")){
                                            return Constants.Error.INVALD_FACEBOOK_ID;
                                        } else {
                                            return Constants.Error.GENERIC_ERROR;
                                        }
                                case OauthError.INVALID_REQUEST:
                                    if (details.startsWith("No \"refresh_token\" parameter found")) {
                                        return Constants.Error.REFRESH_TOKEN_INVALD;
                                    } else {
                                        return Constants.Error.GENERIC_ERROR;
                                    }
                                default:
                                    return Constants.Error.GENERIC_ERROR;
                            }
                        } else if (code == 401) {
                            if (errorType.equals(OauthError.ACCESS_DENIED) && details.startsWith("User account is disabled")) {
                                return Constants.Error.USER_ACCOUNT_DISABLED;
                            } else {
                                return Constants.Error.GENERIC_ERROR;
                            }
                        } else if (code == 403) {
                            if (errorType.equals(OauthError.ACCESS_DENIED) && details.startsWith("User account is disabled")) {
                                return Constants.Error.USER_ACCOUNT_DISABLED;
                            } else {
                                return Constants.Error.GENERIC_ERROR;
                            }
                        } else {
                            return Constants.Error.GENERIC_ERROR;
                        }
                    } catch (Exception e2) {
                        // Any failure of the OAuth parse, or a null field in it, becomes
                        // GENERIC_ERROR.
                        Logger.d(e2);
                        return Constants.Error.GENERIC_ERROR;
                    }
                }
            }
        } else if (error instanceof SocketTimeoutException) {
            // Non-HTTP throwables are matched by type; any other type ends at GENERIC_ERROR.
            return Constants.Error.TIMEOUT_EXCEPTION;
        } else if (error instanceof UnknownHostException) {
            return Constants.Error.NETWORK_UNAVAILABLE;
        } else if (error instanceof NetworkUtil.NoConnectionException) {
            return Constants.Error.NO_CONNECTION;
        } else if (error instanceof JsonSyntaxException) {
            return Constants.Error.JSON_SYNTAX_EXCEPTION;
        }

        return Constants.Error.GENERIC_ERROR;
    }
}
