/*
 * Shows a contact form and turns a valid submission into a contact request for the presenter.
 * Tapping send runs the validation, which checks the email and then the subject. The first field
 * that fails gets an error, and the error clears once the user types in that field. Valid input is
 * packed with device, OS and app version details and handed to the injected presenter. The
 * presenter reports back through requestSuccess or the base view's error handling, and it is
 * attached and detached through the base fragment's attachView and detachPresenter hooks.
 */
package com.garbevex.tivusat.features.help;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.BaseFragment;
import com.garbevex.tivusat.features.common.Macros;
import com.garbevex.tivusat.injection.component.FragmentComponent;

import selvitec.lib.mvp.data.remote.message.PostContactRequest;
import selvitec.lib.mvp.util.CommonUtils;
import selvitec.lib.mvp.util.ViewUtil;

import java.util.Objects;

import javax.inject.Inject;

public class ContactUsFragment extends BaseFragment implements ContactUsContract.View {
    @BindView(R.id.contactus_email) TextInputEditText mContactEmail;
    @BindView(R.id.contactus_subject) TextInputEditText mContactSubject;
    /**
     * These wrapper views are marked by ViewUtil.setError together with the matching error text
     * views below.
     */
    @BindView(R.id.contactus_email_layout) View contactEmailLayout;
    @BindView(R.id.contactus_subject_layout) View contactSubjectLayout;
    @BindView(R.id.contactus_email_error_text) AppCompatTextView mEmailError;
    @BindView(R.id.contactus_subject_error_text) AppCompatTextView mSubjectError;
    @BindView(R.id.contactus_content) AppCompatEditText mContent;

    /**
     * Set in inject(); attachView and detachPresenter forward to it, so injection has to happen
     * before either runs.
     */
    @Inject ContactUsPresenter mPresenter;

    public static ContactUsFragment newInstance() {
        return new ContactUsFragment();
    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the page view each time the fragment resumes, not only when it is first created.
        Tracking.trackPage(getBaseActivity(), "Contattaci");
    }

    @Override
    public void requestSuccess() {
        // Confirms the send in a success dialog with a close button, then records the submission
        // as a tracking event.
        showMessageDialog(Macros.DIALOG_SUCCESS,
                getString(R.string.app_name),
                getString(R.string.contactus_send_success),
                getString(R.string.message_dialog_close),
                null);
        Tracking.trackEventSelectContent("Invio dati form contattaci", null, getActivity());
    }

    /**
     * Bound to the send button. It stops at the first validation failure, so no request is ever
     * built from a form missing its email or subject.
     */
    @OnClick(R.id.contactus_send)
    void requestContact() {
        if (!isValidForm()) {
            return;
        }

        // The keyboard is hidden before sending so it does not cover the loading state and the
        // result dialog.
        ViewUtil.hideKeyboard(getBaseActivity());

        PostContactRequest request = new PostContactRequest();
        // Name and surname have no bound fields, so they are read by id through
        // getTextFromEditText. Email and subject are read the same way even though they are bound.
        request.setFirstName(getTextFromEditText(R.id.contactus_name));
        request.setLastName(getTextFromEditText(R.id.contactus_surname));
        request.setEmail(getTextFromEditText(R.id.contactus_email));
        request.setSubject(getTextFromEditText(R.id.contactus_subject));
        // The message body is sent as typed and may be empty; only email and subject are
        // validated.
        request.setContent(mContent.getText().toString());
        // The device is the model and device code joined by a space. The OS string reads like
        // "Android <release> - SDK v. <level>".
        request.setDevice(Build.MODEL + " " + Build.DEVICE);
        request.setOperatingSystem("Android " + Build.VERSION.RELEASE + " - SDK v. " + Build.VERSION.SDK_INT);

        // If the package lookup fails, the app version stays unset and the request is still sent;
        // the exception is only printed.
        try {
            PackageManager manager = getBaseActivity().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getBaseActivity().getPackageName(), PackageManager.GET_ACTIVITIES);
            request.setAppVersion(info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The presenter shows loading and later calls requestSuccess or the view's error handler.
        mPresenter.requestContact(request);
    }

    /**
     * Checks in order that the email is non-empty, that it is well formed per
     * CommonUtils.isEmailValid, and that the subject is non-empty. It returns false at the first
     * failure, so only one field shows an error at a time. A NullPointerException while reading
     * the fields leaves ret false, so the form counts as invalid.
     */
    private boolean isValidForm() {
        boolean ret = false;

        try {
            final String email = mContactEmail.getText().toString();
            final String subject = mContactSubject.getText().toString();

            if (TextUtils.isEmpty(email)) {
                // An empty email and a malformed one both show the same invalid-email message.
                ViewUtil.setError(contactEmailLayout, mEmailError, R.string.registration_invalid_email);
                // Clears the email error as soon as the field holds at least one character.
                mContactEmail.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            ViewUtil.resetError(contactEmailLayout, mEmailError);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                return false;
            } else if (!CommonUtils.isEmailValid(email)) {
                // Uses the same message and the same clearing watcher as the empty-email case.
                ViewUtil.setError(contactEmailLayout, mEmailError, R.string.registration_invalid_email);
                mContactEmail.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            ViewUtil.resetError(contactEmailLayout, mEmailError);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                return false;
            } else if (TextUtils.isEmpty(subject)) {
                // A missing subject shows the generic empty-value message, not the email one.
                ViewUtil.setError(contactSubjectLayout, mSubjectError, R.string.registration_empty_value);
                mContactSubject.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() > 0) {
                            ViewUtil.resetError(contactSubjectLayout, mSubjectError);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                return false;
            }

            // Reached only when all three checks pass.
            ret = true;
        } catch (NullPointerException ignored) {
        }

        return ret;
    }

    /**
     * Finds a field by id in the fragment's root view and casts it to TextInputEditText.
     * requireNonNull throws if the view is gone or the text is null, so this may be called only
     * while the fragment's view exists.
     */
    private String getTextFromEditText(@IdRes int resourceId) {
        return Objects.requireNonNull(((TextInputEditText) Objects.requireNonNull(getView()).findViewById(resourceId)).getText()).toString();
    }

    @Override
    protected int getLayout() {
        // The base fragment inflates this layout, and the bound fields above must all exist in it.
        return R.layout.fragment_contactus;
    }
}
