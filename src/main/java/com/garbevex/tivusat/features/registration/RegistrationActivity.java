/*
 * Runs the sign-up form for both email and social registration and sends the result through the
 * injected presenter, which calls back into the view methods here. Launch extras pick the mode:
 * social mode hides the account section and skips email and password checks. The city field works
 * as a delayed autocomplete whose picked entry id is required before submitting. After a social
 * sign-up the user is logged in, and a push token from Firebase or Huawei services is registered
 * before the home screen opens. Email sign-up instead ends in a dialog that leads to the login
 * screen.
 */
package com.garbevex.tivusat.features.registration;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.iid.FirebaseInstanceId;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.TivuBaseActivity;
import com.garbevex.tivusat.features.common.Macros;
import com.garbevex.tivusat.features.common.Utils;
import com.garbevex.tivusat.features.menu.Navigator;
import com.garbevex.tivusat.features.profile.AutocompleteComuneAdapter;
import com.garbevex.tivusat.injection.component.ActivityComponent;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.data.remote.message.GetComuniResponse;
import selvitec.lib.mvp.data.remote.message.GetUserResponse;
import selvitec.lib.mvp.data.remote.message.PostRegisterTokenRequest;
import selvitec.lib.mvp.data.remote.message.PostRegistrationRequest;
import selvitec.lib.mvp.data.remote.message.PutUserRequest;
import selvitec.lib.mvp.data.remote.model.Profile;
import selvitec.lib.mvp.features.common.MessageDialog;
import selvitec.lib.mvp.features.common.TextInputAutoCompleteTextView;
import selvitec.lib.mvp.util.CommonUtils;
import selvitec.lib.mvp.util.Formatter;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.ViewUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

/**
 * User registration activity.
 */
public class RegistrationActivity
        extends TivuBaseActivity
        implements RegistrationContract.View, View.OnClickListener
{

    /**
     * Minimum number of typed characters before the city field shows suggestions or runs a search;
     * shorter text also clears the picked city.
     */
    private final int COMPLETION_THRESHOLD = 2;

    /**
     * Message id for the delayed city search posted on mHandlerAutoComplete, so pending searches
     * can be cancelled by id.
     */
    private final int TRIGGER_AUTO_COMPLETE = 100;
    /**
     * Delay in milliseconds before a city search runs; each keystroke cancels the pending search
     * and restarts this wait, so only the last pause in typing queries the server.
     */
    private final long AUTO_COMPLETE_DELAY = 300;

    private AutocompleteComuneAdapter comuniSuggestAdapter;

    /**
     * Id of the city picked from the suggestions, or -1 when none is picked or the text has since
     * changed; validation rejects -1.
     */
    private int mComuneIdSelected;
    /**
     * Length of the name just picked; the text change caused by the pick is recognised by this
     * length and then it is set back to 0.
     */
    private int mComuneSelectedLength;
    /**
     * True when the extras ask for social registration, which hides the account section and sends
     * a profile update instead of a new-account request.
     */
    private boolean isSocialRegistration;
    /**
     * Set only in social mode, from whether the Facebook user extra is present; chooses the
     * tracking label Facebook or Twitter.
     */
    private boolean isFbUser;
    /**
     * Extra flag that only adds a homepage call-to-action note to the social sign-up tracking
     * label.
     */
    private boolean isSocialRegistrationCta;

    /**
     * Posts and cancels the delayed city search; it is created at the end of init, after the city
     * listeners are attached.
     */
    private Handler mHandlerAutoComplete;

    @Inject
    RegistrationPresenter mPresenter;

    @Inject
    SessionManager mSessionManager;

    // account
    @BindView(R.id.activity_registration_account_container)
    View mAccountContainer;
    @BindView(R.id.activity_registration_nickname)
    TextInputEditText mNickname;
    @BindView(R.id.activity_registration_nickname_layout)
    View mNicknameLayout;
    @BindView(R.id.activity_registration_nickname_error_text)
    AppCompatTextView mNicknameError;
    @BindView(R.id.activity_registration_email)
    TextInputEditText mEmail;
    @BindView(R.id.activity_registration_email_layout)
    View mEmailLayout;
    @BindView(R.id.activity_registration_email_error_text)
    AppCompatTextView mEmailError;
    @BindView(R.id.activity_registration_password)
    TextInputEditText mPassword;
    @BindView(R.id.activity_registration_password_layout)
    View mPasswordLayout;
    @BindView(R.id.activity_registration_password_error_text)
    AppCompatTextView mPasswordError;
    @BindView(R.id.activity_registration_city)
    TextInputAutoCompleteTextView mCity;
    @BindView(R.id.activity_registration_city_layout)
    View mCityLayout;
    @BindView(R.id.activity_registration_city_error_text)
    AppCompatTextView mCityError;

    // personal
    @BindView(R.id.activity_registration_birthdate_layout)
    View mDatePicker;
    @BindView(R.id.activity_registration_birthdate)
    View mBirthDateLayout;
    @BindView(R.id.activity_registration_birthdate_text)
    AppCompatTextView mBirthDate;
    @BindView(R.id.activity_registration_birthdate_hint)
    View mBirthDateHint;
    @BindView(R.id.activity_registration_birthdate_error_text)
    AppCompatTextView mBirthDateError;
    @BindView(R.id.activity_registration_genre)
    RadioGroup mGenreRadioGroup;
    @BindView(R.id.activity_registration_genre_layout)
    View mGenreLayout;
    @BindView(R.id.activity_registration_genre_error_text)
    AppCompatTextView mGenreError;

    @BindView(R.id.activity_registration_privacy)
    CheckBox mPrivacyCheckbox;
    @BindView(R.id.activity_registration_privacy_text)
    AppCompatTextView mPrivacyText;

    // send button
    @BindView(R.id._action_button)
    Button mSendButton;

    @BindView(R.id.activity_registration_scroll)
    ScrollView mScroll;

    @Override
    protected void inject(ActivityComponent activityComponent)
    {
        activityComponent.inject(this);
    }

    @Override
    protected void attachView()
    {
        // Gives the presenter this view so its results reach showComuni, registrationSuccess,
        // registrationSocialSuccess and registerTokenSuccess.
        mPresenter.onAttach(this);
    }

    @Override
    protected void detachPresenter()
    {
        mPresenter.onDetach();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initActionBar(R.drawable.ic_back);
        setToolbarTitle(R.string.registration_title);

        Intent intent = this.getIntent();
        Bundle args = intent.getExtras();
        // The extras may be null when the activity starts without them; readParameters then keeps
        // email mode.
        readParameters(args, savedInstanceState);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Listens for Huawei token updates only while the activity is started; onStop removes the
        // same receiver, so the two calls must stay paired.
        LocalBroadcastManager.getInstance(this).registerReceiver(mHmsPushServiceReceiver, new IntentFilter("onNewToken"));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Tracking.trackPage(this, "Registrazione");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHmsPushServiceReceiver);
    }

    /**
     * Receives the "onNewToken" local broadcast and registers a non-empty token with the server,
     * tagged as a Huawei token.
     */
    private BroadcastReceiver mHmsPushServiceReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent data)
        {
            Bundle bundle = data.getExtras();
            String token = bundle.getString("token");

            if (token != null && !TextUtils.isEmpty(token))
            {
                Logger.d("Registering hms token from onNewToken");
                // The second argument marks the token as Huawei; the Firebase path uses the
                // one-argument constructor.
                PostRegisterTokenRequest registerTokenRequest = new PostRegisterTokenRequest(token, "HUAWEI");
                mPresenter.registerToken(registerTokenRequest);
            }
        }
    };

    /**
     * Applies the launch extras, then builds the form; savedInstanceState is passed in but not
     * read, so the mode always comes from the extras.
     */
    private void readParameters(Bundle args, Bundle savedInstanceState)
    {
        // read arguments
        if (args != null)
        {
            isSocialRegistration = args.getBoolean("com.garbevex.tivusat.extra.EXTRA_SOCIAL_REGISTRATION", false);
            isSocialRegistrationCta = args.getBoolean("com.garbevex.tivusat.extra.EXTRA_SOCIAL_REGISTRATION_CTA", false);
            if (isSocialRegistration)
            {
                setToolbarTitle(R.string.social_registration_title);
                // Social sign-up has no email or password, so the account section is hidden;
                // isValidForm skips those fields in this mode.
                mAccountContainer.setVisibility(View.GONE);
                isFbUser = args.getString("com.garbevex.tivusat.extra.EXTRA_FACEBOOK_USER", null) != null;
            }
        }

        // init runs in both modes and after the mode flags are set.
        init();
    }

    /**
     * Wires click handlers, the city autocomplete and error-clearing listeners; it must run after
     * view binding, because every bound field is used here.
     */
    private void init()
    {


        mSendButton.setVisibility(View.VISIBLE);
        mSendButton.setText(getString(R.string.registration_send));

        mPrivacyText.setOnClickListener(this);
        mSendButton.setOnClickListener(this);

        mDatePicker.setOnClickListener(this);

        // Starts with no city picked, so submitting fails on the city check until a suggestion is
        // chosen.
        mComuneIdSelected = -1;
        comuniSuggestAdapter = new AutocompleteComuneAdapter(this, R.layout.item_autocomplete);
        mCity.setThreshold(COMPLETION_THRESHOLD);
        mCity.setAdapter(comuniSuggestAdapter);
        // On a pick, the name length is recorded before setText so that the text change it
        // triggers is recognised as the pick and not as typing.
        mCity.setOnItemClickListener((parent, view, position, id) ->
        {
            String name = comuniSuggestAdapter.getObject(position).toString();
            mComuneSelectedLength = name.length();
            mComuneIdSelected = comuniSuggestAdapter.getItem(position).getId();
            mCity.setText(name);
            mCity.setSelection(name.length());
        });

        mCity.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Example with threshold 2: typing one letter clears the picked id; typing a second
            // letter schedules a search in 300 ms. Picking a 4-character name sets the length to
            // 4, so the change from setText matches it, cancels any pending search, resets the
            // length to 0 and clears the suggestions while keeping the id. Any later edit then
            // takes the else branch and clears the id again.
            @Override
            public void afterTextChanged(Editable s)
            {
                String text = s.toString();

                if (text.length() < COMPLETION_THRESHOLD)
                {
                    // text too short, reset selected comune
                    mComuneIdSelected = -1;
                    return;
                }

                if (mComuneSelectedLength == text.length())
                {
                    // Cancels a search queued while typing so it cannot reload suggestions after
                    // the pick.
                    mHandlerAutoComplete.removeMessages(TRIGGER_AUTO_COMPLETE);
                    mComuneSelectedLength = 0;
                    comuniSuggestAdapter.clear();
                }
                else
                {
                    // Typed text no longer matches the picked comune, so it must be picked again.
                    mComuneIdSelected = -1;
                    // schedule a delayed search
                    mHandlerAutoComplete.removeMessages(TRIGGER_AUTO_COMPLETE);
                    // Removing any queued message before posting keeps at most one pending search.
                    mHandlerAutoComplete.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
                }
            }
        });

        // Runs the search with the field's text at the time the delay ends, not at the time of the
        // keystroke; empty text sends no request. Returning false lets the Handler fall back to
        // its own handleMessage.
        mHandlerAutoComplete = new Handler(msg ->
        {
            if (msg.what == TRIGGER_AUTO_COMPLETE)
            {
                if (!TextUtils.isEmpty(mCity.getText()))
                {
                    mPresenter.getComuni(mCity.getText().toString());
                }
            }
            return false;
        });

        // clear genre error
        mGenreRadioGroup.setOnCheckedChangeListener((group, checkedId) -> ViewUtil.resetError(mGenreLayout, mGenreError));
        // clear privacy error
        mPrivacyCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> mPrivacyCheckbox.setButtonDrawable(R.drawable.custom_btn_checkbox));
    }

    /**
     * Called by the presenter with the search results; the district list replaces the adapter data
     * and the dropdown is refreshed.
     */
    @Override
    public void showComuni(GetComuniResponse getComuniResponse)
    {
        comuniSuggestAdapter.setData(getComuniResponse.getDistrictList());
        comuniSuggestAdapter.notifyDataSetChanged();
    }

    @Override
    public void registrationSuccess()
    {
        // track sign-up event
        Tracking.trackEventSignUp("Email", RegistrationActivity.this);
        logFbEvent("Registrazione tramite Email");

        MessageDialog.ButtonCallback buttonCallback = new MessageDialog.ButtonCallback()
        {
            @Override
            public void onPositive(MessageDialog dialog)
            {
                goToLogin();
            }

            @Override
            public void onNegative(MessageDialog dialog)
            {
                dialog.dismiss();
            }
        };

        showMessageDialog(
                Macros.DIALOG_SUCCESS, // type
                getString(R.string.app_name), // title
                getString(R.string.registration_done), // message
                getString(R.string.goto_login), // positive button text
                null, // negative button text (null if not showed, so it is just ok button)
                buttonCallback, // MessageDialog.ButtonCallback
                null,
                true); // cancelable
    }

    /**
     * Social sign-up result: it tracks the event, stores the returned profile as the logged-in
     * user, then registers a push token. The home screen opens only from registerTokenSuccess, so
     * if neither push service is available no token is sent here and the user stays on this
     * screen.
     */
    @Override
    public void registrationSocialSuccess(GetUserResponse getUserResponse)
    {
        String authTag = "Facebook";
        if (!isFbUser) authTag = "Twitter";

        StringBuilder trackingParam = new StringBuilder();
        trackingParam.append(authTag);

        if (isSocialRegistrationCta)
        {
            // With both flags set the label reads "Facebook da CTA homepage " including the
            // trailing space, and the same text goes to both trackers.
            trackingParam.append(" da CTA homepage ");
        }

        // track sign-up event
        Tracking.trackEventSignUp(trackingParam.toString(), RegistrationActivity.this);
        logFbEvent("Registrazione tramite " + trackingParam.toString());

        // store user and login
        Profile profile = getUserResponse.getProfile();
        // The session is logged in before the token request, so the token is sent for the new
        // user.
        mSessionManager.login(profile);

        // send push token to server
        if (isGmsAvailable())
        {
            // Google services are tried first; a failed task is only logged and no token is
            // registered.
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(task ->
                    {
                        if (!task.isSuccessful())
                        {
                            Logger.d("getInstanceId failed - " + task.getException());
                            return;
                        }

                        if (task.getResult() != null)
                        {
                            // Get new Instance ID token
                            String token = task.getResult().getToken();
                            PostRegisterTokenRequest registerTokenRequest = new PostRegisterTokenRequest(token);
                            mPresenter.registerToken(registerTokenRequest);
                        }
                    });
        }
        else if (isHmsAvailable())
        {
            // The Huawei token is fetched on a worker thread, and the request is handed back to
            // the UI thread before the presenter is called.
            new Thread()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // The Huawei app id is read from the app's AGConnect configuration and
                        // passed to getToken with the "HCM" scope.
                        String appId = AGConnectServicesConfig.fromContext(getApplicationContext()).getString("client/app_id");
                        String tokenFromGetToken = HmsInstanceId.getInstance(getApplicationContext()).getToken(appId, "HCM");

                        // An empty result sends nothing; the token may still arrive later through
                        // the "onNewToken" broadcast handled by mHmsPushServiceReceiver.
                        if (!TextUtils.isEmpty(tokenFromGetToken))
                        {
                            Logger.log("get hms token");
                            Logger.log("Registering token to server");
                            PostRegisterTokenRequest registerTokenRequest = new PostRegisterTokenRequest(tokenFromGetToken, "HUAWEI");
                            runOnUiThread(() ->
                            {
                                // send token to server
                                mPresenter.registerToken(registerTokenRequest);
                            });
                        }
                    }
                    catch (ApiException e)
                    {
                        Logger.log("get hms token failed, " + e);
                    }
                }
            }.start();
        }
    }

    /**
     * Called once the server accepts a push token; it tells other components about the login by
     * local broadcast, then replaces this screen with home.
     */
    @Override
    public void registerTokenSuccess()
    {
        // notify login
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.garbevex.tivusat.action.ACTION_LOGIN"));
        Navigator.goToAndClose(this, Navigator.SCREEN_HOME);
    }

    /**
     * Opens the privacy page in the in-app browser screen with a title, a transparent background
     * and rotation allowed only on tablets.
     */
    void showPrivacy()
    {
        Bundle args = new Bundle(4);
        args.putString("title", getString(R.string.profilo_dati_privacy_title));
        args.putString("url", "http://services.example/privacy");
        args.putBoolean("enable_transparent_bg", true);
        // privacy is always portrait for mobile; portrait or landscape for tablet
        args.putBoolean("enable_landscape", isTablet());
        Navigator.goTo(this, Navigator.SCREEN_BROWSER, args);
    }

    /**
     * Entry point of the send button: nothing is sent unless isValidForm passes, and the keyboard
     * is hidden before the request.
     */
    void doRegistration()
    {
        if (!isValidForm())
        {
            return;
        }

        ViewUtil.hideKeyboard(this);

        // Email mode builds a new-account request with credentials; social mode sends only profile
        // fields as a user update.
        if (!isSocialRegistration)
        {
            // email registration
            PostRegistrationRequest registrationRequest = new PostRegistrationRequest();
            registrationRequest.setEmail(mEmail.getText().toString());
            registrationRequest.setPlainPassword(mPassword.getText().toString());

            String genre = "M";
            // Validation has already checked that one of the two options is selected, so any id
            // other than the male option means "F".
            if (mGenreRadioGroup.getCheckedRadioButtonId() != R.id.activity_registration_genre_m)
            {
                genre = "F";
            }

            // The text parsed here is the dd/MM/yyyy string that the date picker writes.
            Date birthdate = Formatter.parseDateFromJson(mBirthDate.getText().toString());

            registrationRequest.setGender(genre);
            registrationRequest.setBirthDate(birthdate);
            // The picked city id is sent, never the typed text; isValidForm ensures it is not -1.
            registrationRequest.setDistrict(mComuneIdSelected);
            registrationRequest.setNickname(mNickname.getText().toString());

            mPresenter.doRegistration(registrationRequest);
        }
        else
        {
            // social registration
            PutUserRequest registrationPut = new PutUserRequest();
            Profile profile = new Profile();

            String genre = "M";
            if (mGenreRadioGroup.getCheckedRadioButtonId() != R.id.activity_registration_genre_m)
            {
                genre = "F";
            }

            Date birthdate = Formatter.parseDateFromJson(mBirthDate.getText().toString());

            profile.setGender(genre);
            profile.setBirthDate(birthdate);
            profile.setDistrictId(mComuneIdSelected);
            profile.setNickname(mNickname.getText().toString());
            registrationPut.setProfile(profile);

            mPresenter.doSocialRegistration(registrationPut);
        }
    }

    void goToLogin()
    {
        Navigator.goToAndClose(this, Navigator.SCREEN_LOGIN);
    }

    /**
     * Opens a date picker preset to the current field value or, when empty, to 1 January eighteen
     * years back. The picker can only pick from 1 January one hundred years before that limit up
     * to 31 December eighteen years back.
     */
    private void showDatePickerDialog()
    {
        Calendar calendar = new GregorianCalendar();
        int year = calendar.get(Calendar.YEAR) - 18;
        int day = 1;
        int month = Calendar.JANUARY;
        try
        {
            if (mBirthDate.getText().toString().length() > 0)
            {
                // The field holds dd/MM/yyyy: "05/03/…" gives day 5 and month index 2, since
                // Calendar months start at 0. Text that is not a number leaves the defaults in
                // place through the catch.
                String[] dateParts = mBirthDate.getText().toString().split("/");
                day = Integer.parseInt(dateParts[0]);
                month = Integer.parseInt(dateParts[1]) - 1;
                year = Integer.parseInt(dateParts[2]);
            }
        }
        catch (NumberFormatException ignored)
        {
        }

        // latest selectable date: 31 December of the year 18 years ago
        Calendar maxDate = new GregorianCalendar();
        // Only the date is set, so the current time of day stays in the limit.
        maxDate.set(calendar.get(Calendar.YEAR) - 18, Calendar.DECEMBER, 31);

        // If the current year is Y the range runs from 1 January of Y−118 to 31 December of Y−18.
        Calendar minDate = new GregorianCalendar(maxDate.get(Calendar.YEAR) - 100, Calendar.JANUARY, 1);

        DatePickerDialog dialog = new DatePickerDialog(this, R.style.datepicker, (view, pickedYear, pickedMonth, dayOfMonth) ->
        {
            // Day and month are zero-padded with Locale.US so that the digits stay Western in
            // every locale and showDatePickerDialog and doRegistration can read the text back.
            String date = String.format(Locale.US, "%02d", dayOfMonth) + "/" +
                    String.format(Locale.US, "%02d", (pickedMonth + 1)) + "/" + pickedYear;
            mBirthDate.setText(date);
            // Swaps the hint for the filled date, which also clears the birthdate error through
            // its text watcher.
            mBirthDateLayout.setVisibility(View.VISIBLE);
            mBirthDateHint.setVisibility(View.GONE);
        }, year, month, day);

        dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Checks fields in a fixed order (email and password only in email mode, then nickname, city,
     * birthdate, gender, privacy) and stops at the first failure, showing its error and scrolling
     * to it. A NullPointerException, such as a null Editable caught by requireNonNull, makes the
     * form invalid instead of crashing.
     */
    private boolean isValidForm()
    {
        boolean result = false;

        try
        {
            String birthdate = mBirthDate.getText().toString();
            int genre = mGenreRadioGroup.getCheckedRadioButtonId();
            String nickname = Objects.requireNonNull(mNickname.getText()).toString();

            if (!isSocialRegistration)
            {
                String email = Objects.requireNonNull(mEmail.getText()).toString();
                String password = Objects.requireNonNull(mPassword.getText()).toString();

                // VALIDATE EMAIL
                if (TextUtils.isEmpty(email))
                {
                    ViewUtil.setError(mEmailLayout, mEmailError, R.string.registration_invalid_email);
                    // The watcher clears the error as soon as the field holds text again; one is
                    // added on each failed check of this field.
                    mEmail.addTextChangedListener(new TextWatcher()
                    {
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        public void onTextChanged(CharSequence s, int start, int before, int count)
                        {
                            if (s.length() > 0)
                                ViewUtil.resetError(mEmailLayout, mEmailError);
                        }

                        public void afterTextChanged(Editable s) {}
                    });
                    mScroll.smoothScrollTo(0, mEmailLayout.getBottom());
                    return false;
                }
                else if (!CommonUtils.isEmailValid(email))
                {
                    ViewUtil.setError(mEmailLayout, mEmailError, R.string.registration_invalid_email);
                    mEmail.addTextChangedListener(new TextWatcher()
                    {
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        public void onTextChanged(CharSequence s, int start, int before, int count)
                        {
                            if (s.length() > 0)
                                ViewUtil.resetError(mEmailLayout, mEmailError);
                        }

                        public void afterTextChanged(Editable s) {}
                    });
                    mScroll.smoothScrollTo(0, mEmailLayout.getTop());
                    return false;
                }

                // VALIDATE PASSWORD
                if (!CommonUtils.isPasswordValid(password))
                {
                    ViewUtil.setError(mPasswordLayout, mPasswordError, R.string.registration_invalid_password);
                    mPassword.addTextChangedListener(new TextWatcher()
                    {
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        public void onTextChanged(CharSequence s, int start, int before, int count)
                        {
                            if (s.length() > 0)
                                ViewUtil.resetError(mPasswordLayout, mPasswordError);
                        }

                        public void afterTextChanged(Editable s) {}
                    });
                    mScroll.smoothScrollTo(0, mPasswordLayout.getBottom());
                    return false;
                }
            }

            // VALIDATE NICKNAME
            if (TextUtils.isEmpty(nickname))
            {
                ViewUtil.setError(mNicknameLayout, mNicknameError, R.string.registration_empty_value);
                mNickname.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {
                        if (s.length() > 0)
                            ViewUtil.resetError(mNicknameLayout, mNicknameError);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {}
                });
                mScroll.smoothScrollTo(0, mNicknameLayout.getBottom());
                return false;
            }

            // VALIDATE CITY
            if (mComuneIdSelected == -1)
            {
                ViewUtil.setError(mCityLayout, mCityError, R.string.registration_empty_city);
                mCity.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {
                        if (s.length() > 0)
                            ViewUtil.resetError(mCityLayout, mCityError);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {}
                });
                mScroll.smoothScrollTo(0, mCityLayout.getBottom());
                return false;
            }

            // VALIDATE BIRTHDATE
            if (TextUtils.isEmpty(birthdate))
            {
                ViewUtil.setError(mBirthDateLayout, mBirthDateError, R.string.registration_empty_value);
                // The date text is set only by the picker, so this watcher clears the error once a
                // date is chosen.
                mBirthDate.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {
                        if (s.length() > 0)
                            ViewUtil.resetError(mBirthDateLayout, mBirthDateError);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {}
                });
                mScroll.smoothScrollTo(0, mBirthDateLayout.getBottom());
                return false;
            }

            // VALIDATE SEX
            if (genre != R.id.activity_registration_genre_m &&
                    genre != R.id.activity_registration_genre_f)
            {
                ViewUtil.setError(mGenreLayout, mGenreError, R.string.registration_invalid_genre);
                return false;
            }

            // VALIDATE PRIVACY
            if (!mPrivacyCheckbox.isChecked())
            {
                Utils.showToast(this, getString(R.string.registration_accept_privacy));
                mPrivacyCheckbox.setButtonDrawable(R.drawable.checkbox_error);
                return false;
            }

            // Reached only after every check passes.
            result = true;
        }
        catch (NullPointerException ignored)
        {
        }

        return result;
    }

    @Override
    public void onClick(View v)
    {
        // Routes the three click listeners set in init: send button, birthdate field and privacy
        // text.
        switch (v.getId())
        {
            case R.id._action_button:
                doRegistration();
                break;
            case R.id.activity_registration_birthdate_layout:
                showDatePickerDialog();
                break;
            case R.id.activity_registration_privacy_text:
                showPrivacy();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayout()
    {
        // Layout that the base activity inflates, holding every view bound above.
        return R.layout.activity_registration;
    }
}
