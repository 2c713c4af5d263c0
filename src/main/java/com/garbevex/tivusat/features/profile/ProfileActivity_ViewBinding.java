/*
 * Binds the profile screen's views into ProfileActivity's fields, on top of the bindings made by
 * TivuBaseActivity_ViewBinding. A constructor looks up each view by id under a root view and
 * stores it in the activity. unbind later nulls the same fields and then lets the base class
 * release its own. The binding must be created after the activity's layout is in place, and unbind
 * may run only once.
 */
package com.garbevex.tivusat.features.profile;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.base.TivuBaseActivity_ViewBinding;

import selvitec.lib.mvp.features.common.TextInputAutoCompleteTextView;

public class ProfileActivity_ViewBinding extends TivuBaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ProfileActivity target;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the search root, so each id below may be found anywhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    // The base binding runs first, so its fields are set before this class adds the profile ones.
    super(target, source);

    this.target = target;

    // Butter Knife's required lookups throw, naming the field from the given description, when an
    // id is missing under source. The AsType variant also casts to the given class, while the
    // plain variant returns a View.
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.activity_profile_scroll, "field 'mScroll'", ScrollView.class);
    target.mNicknameLayout = Utils.findRequiredView(source, R.id.activity_profile_nickname_layout, "field 'mNicknameLayout'");
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.activity_profile_nickname, "field 'mNickname'", TextInputEditText.class);
    target.mNicknameError = Utils.findRequiredViewAsType(source, R.id.activity_profile_nickname_error_text, "field 'mNicknameError'", AppCompatTextView.class);
    target.mCityLayout = Utils.findRequiredView(source, R.id.activity_profile_city_layout, "field 'mCityLayout'");
    target.mCity = Utils.findRequiredViewAsType(source, R.id.activity_profile_city, "field 'mCity'", TextInputAutoCompleteTextView.class);
    target.mCityError = Utils.findRequiredViewAsType(source, R.id.activity_profile_city_error_text, "field 'mCityError'", AppCompatTextView.class);
    target.mDatePicker = Utils.findRequiredView(source, R.id.activity_profile_birthdate_layout, "field 'mDatePicker'");
    target.mBirthDateLayout = Utils.findRequiredView(source, R.id.activity_profile_birthdate, "field 'mBirthDateLayout'");
    target.mBirthDateHint = Utils.findRequiredView(source, R.id.activity_profile_birthdate_hint, "field 'mBirthDateHint'");
    target.mBirthDate = Utils.findRequiredViewAsType(source, R.id.activity_profile_birthdate_text, "field 'mBirthDate'", AppCompatTextView.class);
    target.mBirthDateError = Utils.findRequiredViewAsType(source, R.id.activity_profile_birthdate_error_text, "field 'mBirthDateError'", AppCompatTextView.class);
    target.mGenreRadioGroup = Utils.findRequiredViewAsType(source, R.id.activity_profile_genre, "field 'mGenreRadioGroup'", RadioGroup.class);
    target.mViewPrivacy = Utils.findRequiredView(source, R.id.activity_profile_privacy_text, "field 'mViewPrivacy'");
    target.mProfileRemove = Utils.findRequiredViewAsType(source, R.id.activity_profile_remove, "field 'mProfileRemove'", Button.class);
    target.mProfileSend = Utils.findRequiredViewAsType(source, R.id.activity_profile_send, "field 'mProfileSend'", Button.class);
    target.mProfileSave = Utils.findRequiredViewAsType(source, R.id._action_button, "field 'mProfileSave'", Button.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail here rather than nulling an
    // activity that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScroll = null;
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
    target.mGenreRadioGroup = null;
    target.mViewPrivacy = null;
    target.mProfileRemove = null;
    target.mProfileSend = null;
    target.mProfileSave = null;

    // The base class is released last, the reverse of the constructor, which bound it first.
    super.unbind();
  }
}
