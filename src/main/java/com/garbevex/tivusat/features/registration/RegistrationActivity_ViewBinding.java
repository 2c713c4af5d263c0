/*
 * Binds the registration screen's views into RegistrationActivity's fields with ButterKnife and
 * clears them again on unbind. The constructor first lets TivuBaseActivity_ViewBinding bind the
 * base screen, then looks up each registration view by its resource id inside the given root view.
 * unbind reverses this in the opposite order. It nulls this screen's fields first and then lets
 * the base class clear its own. One binding instance may be unbound once only.
 */
package com.garbevex.tivusat.features.registration;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.base.TivuBaseActivity_ViewBinding;

import selvitec.lib.mvp.features.common.TextInputAutoCompleteTextView;

public class RegistrationActivity_ViewBinding extends TivuBaseActivity_ViewBinding {
  /**
   * Holds the activity whose fields were bound; it is set to null on unbind, which is how a second
   * unbind is detected.
   */
  private RegistrationActivity target;

  /**
   * Uses the window's decor view as the root, so every id below must be somewhere in the
   * activity's whole view tree.
   */
  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The base binding runs first, so base fields are already set when the registration fields are
   * looked up.
   */
  public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is not found in source or
    // the view is not of the given class. The quoted field name is used only in that exception
    // message.
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.activity_registration_scroll, "field 'mScroll'", ScrollView.class);
    // findRequiredView returns a plain View with no type check, so these container and layout
    // fields are typed only as View.
    target.mAccountContainer = Utils.findRequiredView(source, R.id.activity_registration_account_container, "field 'mAccountContainer'");
    target.mEmailLayout = Utils.findRequiredView(source, R.id.activity_registration_email_layout, "field 'mEmailLayout'");
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.activity_registration_email, "field 'mEmail'", TextInputEditText.class);
    target.mEmailError = Utils.findRequiredViewAsType(source, R.id.activity_registration_email_error_text, "field 'mEmailError'", AppCompatTextView.class);
    target.mPasswordLayout = Utils.findRequiredView(source, R.id.activity_registration_password_layout, "field 'mPasswordLayout'");
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.activity_registration_password, "field 'mPassword'", TextInputEditText.class);
    target.mPasswordError = Utils.findRequiredViewAsType(source, R.id.activity_registration_password_error_text, "field 'mPasswordError'", AppCompatTextView.class);
    target.mNicknameLayout = Utils.findRequiredView(source, R.id.activity_registration_nickname_layout, "field 'mNicknameLayout'");
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.activity_registration_nickname, "field 'mNickname'", TextInputEditText.class);
    target.mNicknameError = Utils.findRequiredViewAsType(source, R.id.activity_registration_nickname_error_text, "field 'mNicknameError'", AppCompatTextView.class);
    target.mCityLayout = Utils.findRequiredView(source, R.id.activity_registration_city_layout, "field 'mCityLayout'");
    // The city field is bound as the library's TextInputAutoCompleteTextView, the only input here
    // of that type.
    target.mCity = Utils.findRequiredViewAsType(source, R.id.activity_registration_city, "field 'mCity'", TextInputAutoCompleteTextView.class);
    target.mCityError = Utils.findRequiredViewAsType(source, R.id.activity_registration_city_error_text, "field 'mCityError'", AppCompatTextView.class);
    target.mDatePicker = Utils.findRequiredView(source, R.id.activity_registration_birthdate_layout, "field 'mDatePicker'");
    target.mBirthDateLayout = Utils.findRequiredView(source, R.id.activity_registration_birthdate, "field 'mBirthDateLayout'");
    target.mBirthDateHint = Utils.findRequiredView(source, R.id.activity_registration_birthdate_hint, "field 'mBirthDateHint'");
    target.mBirthDate = Utils.findRequiredViewAsType(source, R.id.activity_registration_birthdate_text, "field 'mBirthDate'", AppCompatTextView.class);
    target.mBirthDateError = Utils.findRequiredViewAsType(source, R.id.activity_registration_birthdate_error_text, "field 'mBirthDateError'", AppCompatTextView.class);
    target.mGenreLayout = Utils.findRequiredView(source, R.id.activity_registration_genre_layout, "field 'mGenreLayout'");
    // The genre choices are bound as one RadioGroup rather than as separate buttons.
    target.mGenreRadioGroup = Utils.findRequiredViewAsType(source, R.id.activity_registration_genre, "field 'mGenreRadioGroup'", RadioGroup.class);
    target.mGenreError = Utils.findRequiredViewAsType(source, R.id.activity_registration_genre_error_text, "field 'mGenreError'", AppCompatTextView.class);
    target.mPrivacyCheckbox = Utils.findRequiredViewAsType(source, R.id.activity_registration_privacy, "field 'mPrivacyCheckbox'", CheckBox.class);
    target.mPrivacyText = Utils.findRequiredViewAsType(source, R.id.activity_registration_privacy_text, "field 'mPrivacyText'", AppCompatTextView.class);
    // The send button is found by an id that does not carry the activity_registration prefix used
    // by every other view here.
    target.mSendButton = Utils.findRequiredViewAsType(source, R.id._action_button, "field 'mSendButton'", Button.class);
  }

  /**
   * Calling this a second time throws IllegalStateException, because the first call has already
   * nulled target.
   */
  @Override
  public void unbind() {
    RegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target before nulling its fields, so the activity is no longer held even
    // though the field writes below still go through the local copy.
    this.target = null;

    target.mScroll = null;
    target.mAccountContainer = null;
    target.mEmailLayout = null;
    target.mEmail = null;
    target.mEmailError = null;
    target.mPasswordLayout = null;
    target.mPassword = null;
    target.mPasswordError = null;
    target.mNicknameLayout = null;
    target.mNickname = null;
    target.mNicknameError = null;
    target.mCityLayout = null;
    target.mCity = null;
    target.mCityError = null;
    target.mDatePicker = null;
    target.mBirthDateLayout = null;
    target.mBirthDateHint = null;
    target.mBirthDate = null;
    target.mBirthDateError = null;
    target.mGenreLayout = null;
    target.mGenreRadioGroup = null;
    target.mGenreError = null;
    target.mPrivacyCheckbox = null;
    target.mPrivacyText = null;
    target.mSendButton = null;

    // The base class is unbound last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
