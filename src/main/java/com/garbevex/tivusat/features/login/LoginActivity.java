/*
 * Drives the login screen as the view half of LoginContract: each form or social login goes to the
 * presenter, and the presenter answers through loginSuccess, onError, showUser,
 * resetPasswordSuccess and registerTokenSuccess. A successful login runs a fixed chain:
 * loginSuccess asks for the user, showUser stores the profile and fetches a push token from
 * Firebase or from Huawei's HMS, and the token's registration ends in registerTokenSuccess, which
 * broadcasts the login and closes the screen. Facebook and Twitter logins return through
 * onActivityResult to the handler created when each was started. mFacebookUser is the state shared
 * between the Facebook callback and newSocialUser, where it goes to the registration screen.
 */
package com.garbevex.tivusat.features.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.iid.FirebaseInstanceId;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.TivuBaseActivity;
import com.garbevex.tivusat.features.common.Macros;
import com.garbevex.tivusat.features.menu.Navigator;
import com.garbevex.tivusat.features.registration.RegistrationActivity;
import com.garbevex.tivusat.injection.component.ActivityComponent;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import selvitec.lib.mvp.Constants;
import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.data.model.FacebookUser;
import selvitec.lib.mvp.data.remote.message.GetUserResponse;
import selvitec.lib.mvp.data.remote.message.PostRegisterTokenRequest;
import selvitec.lib.mvp.features.common.MessageDialog;
import selvitec.lib.mvp.util.CommonUtils;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.ViewUtil;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * Login screen: e-mail and password, Facebook or Twitter, and the forgotten-password request.
 * After a login the user is fetched and stored in the session, the push token is registered, and
 * only then the home hears of the login and is shown again.
 */
public class LoginActivity extends TivuBaseActivity implements LoginContract.View, View.OnClickListener {

    /**
     * Set by inject(ActivityComponent); it receives every login, reset and token request made from
     * this screen.
     */
    @Inject
    LoginPresenter mPresenter;

    /**
     * Written in showUser with the fetched profile, and read in registerTokenSuccess to tell a
     * login apart from a bare token refresh.
     */
    @Inject
    SessionManager mSessionManager;

    /**
     * Each field's layout view and error text are always passed as a pair, to ViewUtil.setError in
     * the validations and to a ResetErrorWatcher in onCreate.
     */
    @BindView(R.id.login_email_layout)
    View mEmailLayout;
    @BindView(R.id.login_email)
    TextInputEditText mEmail;
    @BindView(R.id.login_email_error_text)
    TextView mEmailError;
    @BindView(R.id.login_password_layout)
    View mPasswordLayout;
    @BindView(R.id.login_password)
    TextInputEditText mPassword;
    @BindView(R.id.login_password_error_text)
    TextView mPasswordError;
    @BindView(R.id.login_send)
    Button mSendButton;
    @BindView(R.id.login_forgot_password)
    TextView mForgotPassword;
    @BindView(R.id.login_facebook)
    View mFacebookButton;
    @BindView(R.id.login_twitter)
    View mTwitterButton;
    @BindView(R.id.login_registration)
    TextView mRegistration;

    /**
     * Created anew on each Facebook tap and null until the first one; onActivityResult checks it
     * before use.
     */
    private CallbackManager mCallbackManager;
    /**
     * Created anew on each Twitter tap; its own failure callback cancels the authorization through
     * it.
     */
    private TwitterAuthClient client;

    /**
     * Set by the Facebook login only, so a social registration started after a Twitter login
     * gets no Facebook user.
     */
    private FacebookUser mFacebookUser;

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void attachView() {
        // Gives the presenter this activity as the target of its callbacks; detachPresenter below
        // undoes it.
        mPresenter.onAttach(this);
    }

    @Override
    protected void detachPresenter() {
        mPresenter.onDetach();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(R.drawable.ic_back);
        setToolbarTitle(R.string.login_title);

        // All five clickable views share one listener, and onClick tells them apart by view id.
        mSendButton.setOnClickListener(this);
        mForgotPassword.setOnClickListener(this);
        mFacebookButton.setOnClickListener(this);
        mTwitterButton.setOnClickListener(this);
        mRegistration.setOnClickListener(this);

        // An error shown under a field goes away as soon as the field is typed in again.
        mEmail.addTextChangedListener(new ResetErrorWatcher(mEmailLayout, mEmailError));
        mPassword.addTextChangedListener(new ResetErrorWatcher(mPasswordLayout, mPasswordError));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered while the activity is visible and removed in onStop.
        LocalBroadcastManager.getInstance(this).registerReceiver(mHmsPushServiceReceiver, new IntentFilter("onNewToken"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracking.trackPage(this, "Login");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHmsPushServiceReceiver);
    }

    /**
     * Takes the local "onNewToken" broadcasts and registers the HMS token with the "HUAWEI" tag;
     * if nobody is logged in, registerTokenSuccess returns early, so a refreshed token alone never
     * opens the home.
     */
    private BroadcastReceiver mHmsPushServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            Bundle bundle = data.getExtras();
            String token = bundle.getString("token");

            if (token != null && !TextUtils.isEmpty(token)) {
                Logger.d("Registering hms token from onNewToken");
                PostRegisterTokenRequest registerTokenRequest = new PostRegisterTokenRequest(token, "HUAWEI");
                mPresenter.registerToken(registerTokenRequest);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_send:
                doLogin();
                break;
            case R.id.login_forgot_password:
                showResetPasswordDialog();
                break;
            case R.id.login_facebook:
                doFacebookLogin();
                break;
            case R.id.login_twitter:
                customLoginTwitter();
                break;
            case R.id.login_registration:
                // The registration screen opens a new login when it is done, so this one closes.
                Navigator.goToAndClose(this, Navigator.SCREEN_REGISTRATION);
                break;
            default:
                break;
        }
    }

    /**
     * Validation failures leave the error under the field and send nothing; on success the
     * presenter answers with loginSuccess or onError.
     */
    void doLogin() {
        if (!isValidForm()) {
            return;
        }

        ViewUtil.hideKeyboard(this);
        mPresenter.doLogin(mEmail.getText().toString(), mPassword.getText().toString());
    }

    /**
     * The e-mail and password checks of the registration form, with the same messages.
     */
    private boolean isValidForm() {
        // A null Editable counts as an empty string, so the checks below never see null.
        String email = mEmail.getText() != null ? mEmail.getText().toString() : "";
        String password = mPassword.getText() != null ? mPassword.getText().toString() : "";

        // VALIDATE EMAIL
        if (TextUtils.isEmpty(email) || !CommonUtils.isEmailValid(email)) {
            ViewUtil.setError(mEmailLayout, mEmailError, R.string.registration_invalid_email);
            return false;
        }

        // VALIDATE PASSWORD
        if (!CommonUtils.isPasswordValid(password)) {
            ViewUtil.setError(mPasswordLayout, mPasswordError, R.string.registration_invalid_password);
            return false;
        }

        return true;
    }

    /**
     * DIALOG_RESET_PASSWORD is the dialog with the input field. An invalid address keeps the dialog open with the
     * error under the field; a valid one closes it and sends the request.
     */
    private void showResetPasswordDialog() {
        // The positive button validates the typed address itself, since the dialog does not close
        // on its own.
        MessageDialog.ButtonCallback buttonCallback = new MessageDialog.ButtonCallback() {
            @Override
            public void onPositive(MessageDialog dialog) {
                String email = dialog.getInputText();
                if (TextUtils.isEmpty(email) || !CommonUtils.isEmailValid(email)) {
                    dialog.setErrorInput(getString(R.string.registration_invalid_email));
                    return;
                }
                // The keyboard's Done calls this too, and closes the dialog only through the
                // callback.
                dialog.dismissAllowingStateLoss();
                mPresenter.resetPassword(email);
            }

            @Override
            public void onNegative(MessageDialog dialog) {
                // Cancel only closes the dialog; nothing is sent.
                dialog.dismiss();
            }
        };

        showMessageDialog(
                Macros.DIALOG_RESET_PASSWORD, // with input
                getString(R.string.login_forgot_password), // title
                getString(R.string.login_forgot_password_message), // message
                getString(R.string.confirm), // positive button text
                getString(R.string.cancel), // negative button text
                buttonCallback, // MessageDialog.ButtonCallback
                null,
                true); // cancelable
    }

    @Override
    public void resetPasswordSuccess() {
        Tracking.trackEventSelectContent("Invio richiesta password dimenticata", null, this);
        showMessageDialog(Macros.DIALOG_SUCCESS, getString(R.string.app_name), getString(R.string.login_reset_sent),
                getString(R.string.message_dialog_close), null);
    }

    /**
     * The callback is registered before the login starts, so the result delivered to
     * onActivityResult finds the new CallbackManager; only the public profile is asked for.
     */
    void doFacebookLogin() {
        initLoginWithFacebook();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    /**
     * On success the access token is used for an asynchronous Graph "me" request for id, name,
     * first_name and last_name, whose JSON is parsed into a FacebookUser; cancel and error are
     * only logged.
     */
    private void initLoginWithFacebook() {
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Bundle parameters = new Bundle(1);
                parameters.putString("fields", "id,name,first_name,last_name");
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        (object, response) -> {
                            try {
                                mFacebookUser = mGson.fromJson(object.toString(), FacebookUser.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Being in finally, the token is attached and the Facebook login
                                // sent after the parse whether or not it threw.
                                mFacebookUser.setFacebookToken(loginResult.getAccessToken().getToken());
                                mPresenter.doFacebookLogin(mFacebookUser);
                            }
                        });
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Logger.log("FB CANCEL");
            }

            @Override
            public void onError(FacebookException exception) {
                Logger.log("FB " + exception.toString());
            }
        });
    }

    /**
     * Clearing mFacebookUser first means a social registration reached after this login carries no
     * Facebook data left from an earlier attempt.
     */
    public void customLoginTwitter() {
        mFacebookUser = null;

        client = new TwitterAuthClient();
        client.authorize(this, new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {

                TwitterSession session = result.data;

                TwitterAuthToken authToken = session.getAuthToken();

                Logger.d("twitter login for user " + session.getUserId());

                // The presenter gets the numeric user id as a string and the auth token's string
                // form.
                mPresenter.doTwitterLogin(String.valueOf(session.getUserId()), authToken.toString());
            }

            @Override
            public void failure(TwitterException exception) {
                // A failure ends the pending authorization, so a new tap starts from scratch with
                // a new client.
                client.cancelAuthorize();
                Toast.makeText(LoginActivity.this, "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When both social logins have been started, both handlers receive every result, the
        // Facebook one first.
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to whichever social login has been started; before that, both handlers are
        // null.
        if (mCallbackManager != null)
            mCallbackManager.onActivityResult(requestCode, resultCode, data);

        if (client != null)
            client.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onError(Throwable error) {
        // getErrorCode turns the failure into a code; any Exception while handling it is printed
        // and dropped, so the screen stays as it is.
        try {
            int errCode = getErrorCode(error);
            // SOCIAL_REGISTRATION_NEEDED opens social registration. Other codes show a dialog, and
            // -1 shows nothing.
            if (errCode == Constants.Error.SOCIAL_REGISTRATION_NEEDED) {
                newSocialUser();
            } else if (errCode != -1) {
                showErrorDialog(errCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void newSocialUser() {
        // Unlike the registration button, this leaves the login screen open beneath the
        // registration.
        Intent intent = new Intent(this, RegistrationActivity.class);
        // The Facebook user goes along only after a Facebook login; without it the registration
        // counts as a Twitter one.
        if (mFacebookUser != null) {
            // The Facebook user travels as JSON made by the same Gson that parsed it in the Graph
            // callback.
            intent.putExtra("com.garbevex.tivusat.extra.EXTRA_FACEBOOK_USER", mGson.toJson(mFacebookUser));
        }
        intent.putExtra("com.garbevex.tivusat.extra.EXTRA_SOCIAL_REGISTRATION", true);
        startActivity(intent);
    }

    @Override
    public void loginSuccess(String method) {
        Tracking.trackEventLogin(method, this);
        logFbEvent("Login tramite " + method);
        mPresenter.getUser();
    }

    @Override
    public void showUser(GetUserResponse response) {
        // The profile is stored before any token is requested, so it is already there when
        // registerTokenSuccess checks isLogged.
        mSessionManager.login(response.getProfile());

        // Google services win when both are present; with neither, no token is requested here and
        // the screen stays open.
        if (isGmsAvailable()) {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(task -> {
                        // A failed or empty token request only logs, so no registration follows
                        // and the screen does not move on.
                        if (!task.isSuccessful()) {
                            Logger.d("getInstanceId failed - " + task.getException());
                            return;
                        }
                        if (task.getResult() != null) {
                            // Get new Instance ID token
                            String token = task.getResult().getToken();
                            // The Firebase token is registered without the "HUAWEI" tag used for
                            // HMS tokens.
                            PostRegisterTokenRequest registerTokenRequest = new PostRegisterTokenRequest(token);
                            mPresenter.registerToken(registerTokenRequest);
                        }
                    });
        } else if (isHmsAvailable()) {
            // HmsInstanceId.getToken blocks, so it runs off the main thread and the result is
            // handed back with runOnUiThread before reaching the presenter.
            new Thread() {
                @Override
                public void run() {
                    try {
                        String appId = AGConnectServicesConfig.fromContext(getApplicationContext()).getString("client/app_id");
                        String tokenFromGetToken = HmsInstanceId.getInstance(getApplicationContext()).getToken(appId, "HCM");

                        // An empty token registers nothing here; a token that arrives later comes
                        // through the "onNewToken" receiver while the activity is started.
                        if (!TextUtils.isEmpty(tokenFromGetToken)) {
                            Logger.log("get hms token");
                            Logger.log("Registering token to server");
                            PostRegisterTokenRequest registerTokenRequest = new PostRegisterTokenRequest(tokenFromGetToken, "HUAWEI");
                            runOnUiThread(() -> mPresenter.registerToken(registerTokenRequest));
                        }
                    } catch (ApiException e) {
                        Logger.log("get hms token failed, " + e);
                    }
                }
            }.start();
        }
    }

    @Override
    public void registerTokenSuccess() {
        // A token refreshed ("onNewToken") while nobody is logged in is no login.
        if (!mSessionManager.isLogged()) return;
        // notify login
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.garbevex.tivusat.action.ACTION_LOGIN"));
        // Home is opened after the broadcast and this screen closes.
        Navigator.goToAndClose(this, Navigator.SCREEN_HOME);
    }

    /**
     * Clears a field's error once something is typed in it.
     */
    private static class ResetErrorWatcher implements TextWatcher {
        private final View mLayout;
        private final TextView mError;

        ResetErrorWatcher(View layout, TextView error) {
            mLayout = layout;
            mError = error;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only non-empty text resets the error; deleting every character leaves a shown error
            // in place.
            if (s.length() > 0)
                ViewUtil.resetError(mLayout, mError);
        }

        @Override
        public void afterTextChanged(Editable s) {}
    }
}
