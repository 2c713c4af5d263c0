/*
 * Shows and edits the profile held by SessionManager (nickname, district chosen from server
 * suggestions, birth date and gender) and sends changes through ProfilePresenter. Results come
 * back through the ProfileContract.View methods here: suggestions, success and error dialogs, and
 * privacy data. District search is delayed through a Handler, and the chosen district id is kept
 * in mComuneIdSelected, where -1 marks no valid choice. The privacy-data button fetches a Base64
 * PDF once, lets the user pick where to save it, writes it there and opens an email chooser with
 * the file attached. Account removal asks for confirmation, then broadcasts a logout action and
 * closes.
 */
package com.garbevex.tivusat.features.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.TivuBaseActivity;
import com.garbevex.tivusat.features.common.Macros;
import com.garbevex.tivusat.features.menu.Navigator;
import com.garbevex.tivusat.injection.component.ActivityComponent;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.data.remote.message.GetComuniResponse;
import selvitec.lib.mvp.data.remote.message.GetPrivacyResponse;
import selvitec.lib.mvp.data.remote.message.GetUserResponse;
import selvitec.lib.mvp.data.remote.message.PutUserRequest;
import selvitec.lib.mvp.data.remote.model.Profile;
import selvitec.lib.mvp.features.common.MessageDialog;
import selvitec.lib.mvp.features.common.TextInputAutoCompleteTextView;
import selvitec.lib.mvp.util.Formatter;
import selvitec.lib.mvp.util.ViewUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Acts as its own click and date-set listener; onClick picks the action by view id.
 */
public class ProfileActivity extends TivuBaseActivity implements ProfileContract.View, DatePickerDialog.OnDateSetListener, View.OnClickListener {

    @BindView(R.id.activity_profile_scroll)
    ScrollView mScroll;
    @BindView(R.id.activity_profile_birthdate_text)
    AppCompatTextView mBirthDate;
    @BindView(R.id.activity_profile_birthdate_error_text)
    AppCompatTextView mBirthDateError;
    @BindView(R.id.activity_profile_birthdate_layout)
    View mDatePicker;
    @BindView(R.id.activity_profile_genre)
    RadioGroup mGenreRadioGroup;
    @BindView(R.id.activity_profile_birthdate)
    View mBirthDateLayout;
    @BindView(R.id.activity_profile_birthdate_hint)
    View mBirthDateHint;
    @BindView(R.id.activity_profile_send)
    Button mProfileSend;
    @BindView(R.id.activity_profile_city)
    TextInputAutoCompleteTextView mCity;
    @BindView(R.id.activity_profile_city_layout)
    View mCityLayout;
    @BindView(R.id.activity_profile_city_error_text)
    AppCompatTextView mCityError;
    @BindView(R.id.activity_profile_nickname)
    TextInputEditText mNickname;
    @BindView(R.id.activity_profile_nickname_layout)
    View mNicknameLayout;
    @BindView(R.id.activity_profile_nickname_error_text)
    AppCompatTextView mNicknameError;
    @BindView(R.id._action_button)
    Button mProfileSave;
    @BindView(R.id.activity_profile_remove)
    Button mProfileRemove;

    @BindView(R.id.activity_profile_privacy_text)
    View mViewPrivacy;

    @Inject
    ProfilePresenter mPresenter;

    @Inject
    SessionManager mSessionManager;

    /**
     * Length of the suggestion text last put into mCity by a list pick. The text watcher compares
     * against it to recognise that echo, then resets it to 0.
     */
    private int mComuneSelectedLength;
    /**
     * Id of the district the city field currently stands for; -1 means the text was edited or is
     * too short, which isValidForm rejects.
     */
    private int mComuneIdSelected;
    private Profile mProfile;
    private AutocompleteComuneAdapter comuniSuggestAdapter;
    /**
     * Minimum characters before the dropdown shows and before the watcher keeps a district id or
     * schedules a search.
     */
    private final int COMPLETION_THRESHOLD = 2;
    /**
     * Message code of the delayed search message; removeMessages uses it to cancel a pending
     * search.
     */
    private final int TRIGGER_AUTO_COMPLETE = 100;
    /**
     * Delay in milliseconds after the last keystroke before getComuni is called.
     */
    private final long AUTO_COMPLETE_DELAY = 300;
    /**
     * Handler che ritarda la ricerca del comune durante la digitazione
     */
    private Handler mHandlerAutoComplete;

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void attachView() {
        mPresenter.onAttach(this);
    }

    @Override
    protected void detachPresenter() {
        mPresenter.onDetach();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(R.drawable.ic_back);
        setToolbarTitle(R.string.profilo_dati_modifica);
        mProfile = mSessionManager.getProfile();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracking.trackPage(this, "Profilo");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending search message so getComuni is not called after the activity is
        // destroyed.
        mHandlerAutoComplete.removeCallbacksAndMessages(null);
        mHandlerAutoComplete = null;
    }

    private void init() {
        mProfileSave.setVisibility(View.VISIBLE);
        mProfileSave.setText(getString(R.string.profilo_dati_salva));
        // The saved district text is set before the text watcher is attached, so this setText
        // neither resets the id nor touches the handler, which does not exist yet.
        if (mProfile.getDistrict() != null) {
            mCity.setText(mProfile.getDistrict().toString());
            mComuneIdSelected = mProfile.getDistrict().getId();
        }
        mNickname.setText(mProfile.getNickname());
        comuniSuggestAdapter = new AutocompleteComuneAdapter(this, R.layout.item_autocomplete);
        mCity.setThreshold(COMPLETION_THRESHOLD);
        mCity.setAdapter(comuniSuggestAdapter);
        // Picking a suggestion stores its id and text length, then replaces the field text. The
        // watcher sees that same length and keeps the id instead of starting a new search.
        mCity.setOnItemClickListener((parent, view, position, id) -> {
            String comuneText = comuniSuggestAdapter.getObject(position).toString();
            mComuneSelectedLength = comuneText.length();

            mComuneIdSelected = comuniSuggestAdapter.getItem(position).getId();
            mCity.setText(comuneText);
            mCity.setSelection(comuneText.length());
        });
        mCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();

                // With fewer than 2 characters no district can stay selected and no search is
                // scheduled.
                if (text.length() < COMPLETION_THRESHOLD) {
                    mComuneIdSelected = -1;
                    return;
                }

                // Echo of a suggestion pick. Picking a 9-character entry gives text length 9,
                // equal to mComuneSelectedLength 9, so the pending search is cancelled, the marker
                // is cleared to 0 and the list emptied, keeping the id. A later edit to 10
                // characters no longer matches 0 and falls through.
                if (mComuneSelectedLength == text.length()) {
                    mHandlerAutoComplete.removeMessages(TRIGGER_AUTO_COMPLETE);
                    mComuneSelectedLength = 0;
                    comuniSuggestAdapter.clear();
                    return;
                }

                // Typed text no longer matches the chosen or saved district.
                mComuneIdSelected = -1;
                /* POST to request data for every character typed */
                mHandlerAutoComplete.removeMessages(TRIGGER_AUTO_COMPLETE);
                // Cancelling first and re-posting restarts the 300 ms timer on every keystroke, so
                // only a pause in typing reaches the presenter.
                mHandlerAutoComplete.sendEmptyMessageDelayed(TRIGGER_AUTO_COMPLETE, AUTO_COMPLETE_DELAY);
            }
        });
        // Created on the main thread during onCreate, so the search runs there. It reads the field
        // text when the message fires, not when it was posted. Returning false lets Handler's own
        // handleMessage see the message too.
        mHandlerAutoComplete = new Handler(msg -> {
            if (msg.what == TRIGGER_AUTO_COMPLETE) {
                if (!TextUtils.isEmpty(mCity.getText())) {
                    mPresenter.getComuni(mCity.getText().toString());
                }
            }
            return false;
        });

        // Without a saved birth date only the hint is shown; the date row appears once a date is
        // picked.
        if (mProfile.getBirthDate() != null) {
            mBirthDateLayout.setVisibility(View.VISIBLE);
            mBirthDateHint.setVisibility(View.GONE);
            mBirthDate.setText(Formatter.formatDate(mProfile.getBirthDate()));
        } else {
            mBirthDateLayout.setVisibility(View.GONE);
            mBirthDateHint.setVisibility(View.VISIBLE);
        }
        mDatePicker.setOnClickListener(this);
        int radiobuttonId = R.id.activity_profile_genre_m;
        // Any gender other than exactly "M" selects the female button.
        if (!mProfile.getGender().equals("M")) {
            radiobuttonId = R.id.activity_profile_genre_f;
        }
        mGenreRadioGroup.check(radiobuttonId);
        mViewPrivacy.setOnClickListener(this);
        mProfileSend.setOnClickListener(this);
        mProfileSave.setOnClickListener(this);
        mProfileRemove.setOnClickListener(this);
    }

    private void showDatePickerDialog() {
        int year;
        int month;
        int day;

        GregorianCalendar calendar = new GregorianCalendar();
        // The picker opens on 1 January of the year 18 years back unless a date is already shown.
        year = calendar.get(Calendar.YEAR) - 18;
        month = Calendar.JANUARY;
        day = 1;
        // Existing text is parsed as dd/MM/yyyy: "05/03/1990" gives day 5, month 2 (zero-based for
        // Calendar) and year 1990.
        if (mBirthDate.getText().toString().length() > 0) {
            String[] dateParts = mBirthDate.getText().toString().split("/");
            day = Integer.parseInt(dateParts[0]);
            month = Integer.parseInt(dateParts[1]) - 1;
            year = Integer.parseInt(dateParts[2]);
        }
        Calendar maxDate = new GregorianCalendar();
        // Latest selectable date is 31 December of the current year minus 18.
        maxDate.set(calendar.get(Calendar.YEAR) - 18, Calendar.DECEMBER, 31);
        // The lower bound is 1 January 100 years before the upper bound's year, so for current
        // year Y the range runs from the start of Y-118 to the end of Y-18.
        Calendar minDate = new GregorianCalendar(maxDate.get(Calendar.YEAR) - 100, Calendar.JANUARY, 1);
        DatePickerDialog datePickerDialog
                = new DatePickerDialog(this, R.style.datepicker,
                (datePicker, pickedYear, monthOfYear, dayOfMonth) -> {
                    // Formats as zero-padded dd/MM/yyyy, the layout showDatePickerDialog parses
                    // back. The month is incremented because the picker reports it zero-based, and
                    // Locale.US keeps ASCII digits whatever the device locale.
                    String selectedDate = String.format(Locale.US, "%02d", dayOfMonth) + "/" + String.format(Locale.US, "%02d", monthOfYear + 1) + "/" + pickedYear;
                    mBirthDate.setText(selectedDate);
                    mBirthDateLayout.setVisibility(View.VISIBLE);
                    mBirthDateHint.setVisibility(View.GONE);
                }, year, month, day);
        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        datePickerDialog.setCancelable(true);
        datePickerDialog.show();
    }

    private void showPrivacy() {
        Bundle params = new Bundle(4);
        params.putString("title", getString(R.string.profilo_dati_privacy_title));
        params.putBoolean("hide_header", true);
        params.putBoolean("enable_transparent_bg", true);
        params.putString("url", "http://services.example/privacy");
        Navigator.goTo(this, Navigator.SCREEN_BROWSER, params);
    }

    @Override
    public void showComuni(GetComuniResponse response) {
        // Replaces the adapter's suggestions with the returned district list and refreshes the
        // dropdown.
        comuniSuggestAdapter.setData(response.getDistrictList());
        comuniSuggestAdapter.notifyDataSetChanged();
    }
    /**
     * Request code that ties the create-document result in onActivityResult back to createFile.
     */
    int WRITE_REQUEST_CODE = 336;

    /**
     * Opens the system document picker to create a PDF named dettaglio_utente.pdf; nothing is
     * written until onActivityResult receives the chosen Uri.
     */
    private void createFile(){
        // When the user requests a file using ACTION_CREATE_DOCUMENT because use
        // This intent is available to them to use their file browser. we can name the file the user will see in their
        // browser here.
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);

        // Filter to only show results that can be "opened", such as a
        // file (as opposed to a list of contacts or timezones)
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // Create a file with the requested MIME type.
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_TITLE, "dettaglio_utente.pdf");
        startActivityForResult(intent, WRITE_REQUEST_CODE);
    }
    /**
     * Writes the decoded PDF bytes into the chosen document, opened in write mode. IO failures are
     * printed and swallowed, so the caller still goes on to the email step.
     */
    private void alterDocument(Uri uri){
        try {
            ParcelFileDescriptor pfd = getContentResolver().
                    openFileDescriptor(uri, "w");

            FileOutputStream fileOutputStream =
                    new FileOutputStream(pfd.getFileDescriptor());

            // pdfBase64 must already be set by sendPrivacyMail(GetPrivacyResponse).
            fileOutputStream.write( Base64.decode(pdfBase64,Base64.DEFAULT));
            // Let the document provider know you're done by closing the stream.
            fileOutputStream.close();
            pfd.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent resultData) {
        // Only a confirmed create-document result carrying data proceeds; cancelling the picker
        // does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == WRITE_REQUEST_CODE && resultData != null) {

            try {
                // The result data contains a URI for the document or directory that
                // the user selected.
                if(resultData.getData() != null) {
                    Uri uri = resultData.getData();
                    alterDocument(uri);
                    // Attaches the same document Uri to a send intent whose message/rfc822 type
                    // targets mail apps.
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.privacy_mail_subject));
                    email.putExtra(Intent.EXTRA_TEXT, getString(R.string.privacy_mail_body));
                    email.putExtra(Intent.EXTRA_STREAM, uri);
                    email.setType("message/rfc822");
                    startActivity(Intent.createChooser(email, "Choose an Email client :"));
                    Tracking.trackEventSelectContent("Invio dati del profilo: "+mProfile.getId(),null,this);
                }
            } catch (Exception e){

                // Any exception in the chain, including from starting the chooser, is shown as a
                // short toast with its message.
                Toast.makeText(this,"something went wrong"+e.getMessage(),Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }
    }

    /**
     * Used once pdfBase64 is set: starts the save-location step.
     */
    public void sendPrivacyMail() {
        createFile();

    }
    /**
     * Base64 PDF from the privacy response, kept for the activity's lifetime so later taps on the
     * send button skip the download.
     */
    private String pdfBase64;
    /**
     * View callback with the privacy data: caches its PDF payload, then starts the same flow as a
     * tap with the data already cached.
     */
    @Override
    public void sendPrivacyMail(GetPrivacyResponse response) {
        pdfBase64=response.getPdfPrivacy();
        sendPrivacyMail();
    }

    @Override
    public void showRemovedSuccessDialog() {
        // Confirming the success dialog tracks the removal, sends the logout action and closes the
        // screen; the negative handler does nothing and no second button label is given.
        MessageDialog.ButtonCallback callback = new MessageDialog.ButtonCallback() {
            @Override
            public void onPositive(MessageDialog dialog) {
                Tracking.trackEventSelectContent("Profilo rimosso: "+mProfile.getId(),null,ProfileActivity.this);
                // Sent through LocalBroadcastManager, so only receivers registered inside this app
                // process get the logout action.
                LocalBroadcastManager.getInstance(ProfileActivity.this).sendBroadcast(new Intent("com.garbevex.tivusat.action.ACTION_LOGOUT"));
                dialog.dismiss();
                finish();
            }

            @Override
            public void onNegative(MessageDialog dialog) {
            }
        };
        showMessageDialog(Macros.DIALOG_SUCCESS, getString(R.string.app_name), getString(R.string.profilo_dati_success_remove), getString(R.string.message_dialog_close), null, callback, null, true);
    }

    @Override
    public void showRemovedErrorDialog() {
        showMessageDialog(Macros.DIALOG_ERROR, getString(R.string.error_title), getString(R.string.proiflo_dati_error_remove), getString(R.string.message_dialog_close), null);
    }

    @Override
    public void showEditedSuccessDialog(GetUserResponse response) {
        // The returned profile replaces the locally edited one, both here and in SessionManager.
        mProfile = response.getProfile();
        mSessionManager.setProfile(mProfile);
        showMessageDialog(Macros.DIALOG_SUCCESS, getString(R.string.app_name), getString(R.string.profilo_dati_updated), getString(R.string.message_dialog_close), null);
        Tracking.trackEventSelectContent("Profilo aggiornato: "+mProfile.getId(),null,this);
    }


    /**
     * Same dd/MM/yyyy formatting as the dialog's own listener, but it leaves the date row and hint
     * visibility unchanged.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        String selectedDate = String.format(Locale.US, "%02d", dayOfMonth) + "/"
                + String.format(Locale.US, "%02d", month + 1) + "/"
                + year;
        mBirthDate.setText(selectedDate);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_profile_send:
                // The first tap asks the presenter for the privacy data; once pdfBase64 is cached,
                // taps go straight to picking a save location.
                if(pdfBase64==null)
                     mPresenter.downloadData();
                else sendPrivacyMail() ;
                break;
            case R.id.activity_profile_remove:
                showDeleteAccountDialog();
                break;
            case R.id._action_button:
                editProfile();
                break;
            case R.id.activity_profile_birthdate_layout:
                showDatePickerDialog();
                break;
            case R.id.activity_profile_privacy_text:
                showPrivacy();
                break;
        }
    }

    private void showDeleteAccountDialog() {
        MessageDialog.ButtonCallback callback = new MessageDialog.ButtonCallback() {
            @Override
            public void onPositive(MessageDialog dialog) {
                // Starts removal through the presenter and closes the confirmation.
                mPresenter.removeAccount();
                dialog.dismiss();
            }

            @Override
            public void onNegative(MessageDialog dialog) {
                dialog.dismiss();
            }
        };
        showMessageDialog(Macros.DIALOG_ALERT, getString(R.string.warning), getString(R.string.profilo_dati_remove_question), getString(R.string.confirm), getString(R.string.cancel), callback, null, true);
    }

    /**
     * Validates first, then writes gender, birth date, district id and nickname into mProfile in
     * place and sends it wrapped in a PutUserRequest. The birth date is passed to
     * Formatter.parseDateFromJson in its displayed dd/MM/yyyy form.
     */
    private void editProfile() {
        if (!isValidForm()) return;
        ViewUtil.hideKeyboard(this);
        String genre = "F";
        // Any checked state other than the male button, including none, sends "F".
        if (mGenreRadioGroup.getCheckedRadioButtonId() == R.id.activity_profile_genre_m) {
            genre = "M";
        }
        Date birthdate = Formatter.parseDateFromJson(mBirthDate.getText().toString());
        String nickname = mNickname.getText().toString();
        mProfile.setGender(genre);
        mProfile.setBirthDate(birthdate);
        mProfile.setDistrictId(mComuneIdSelected);
        mProfile.setNickname(nickname);
        PutUserRequest request = new PutUserRequest();
        request.setProfile(mProfile);
        mPresenter.editUser(request);
    }

    /**
     * Checks nickname, then district, then birth date, and stops at the first failure. That
     * failure marks the field's error, adds a watcher that clears the error once the field has
     * text, scrolls to the field and returns false.
     */
    private boolean isValidForm() {
        try {
            String birthDate = mBirthDate.getText().toString();
            // requireNonNull turns a null Editable into a NullPointerException, which the catch
            // below maps to an invalid form.
            if (TextUtils.isEmpty(Objects.requireNonNull(mNickname.getText()).toString())) {
                ViewUtil.setError(mNicknameLayout, mNicknameError, R.string.registration_empty_value);
                mNickname.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            ViewUtil.resetError(mNicknameLayout, mNicknameError);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                mScroll.smoothScrollTo(0, mNicknameLayout.getBottom());
                return false;
            }
            // -1 means the city text was not settled by picking a suggestion or by the saved
            // district.
            if (mComuneIdSelected == -1) {
                ViewUtil.setError(mCityLayout, mCityError, R.string.registration_empty_city);
                mCity.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            ViewUtil.resetError(mCityLayout, mCityError);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                mScroll.smoothScrollTo(0, mCityLayout.getBottom());
                return false;
            }
            // The birth date text is only set from a saved profile or the picker, so empty here
            // means no date was chosen.
            if (TextUtils.isEmpty(birthDate)) {
                ViewUtil.setError(mBirthDateLayout, mBirthDateError, R.string.registration_empty_value);
                mBirthDate.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            ViewUtil.resetError(mBirthDateLayout, mBirthDateError);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                mScroll.smoothScrollTo(0, mBirthDateLayout.getBottom());
                return false;
            }
        } catch (NullPointerException ignored) {
            // Any NullPointerException during the checks counts as an invalid form.
            return false;
        }
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_profile;
    }
}
