/*
 * Fills the eleven view fields of LoginActivity from the login layout: the constructor looks each
 * one up after the base binding has bound its own views. unbind nulls these fields and then hands
 * on to the base unbind, and each binding can be unbound only once.
 */
package com.garbevex.tivusat.features.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.base.TivuBaseActivity_ViewBinding;

/**
 * Binds the login layout's views to the activity's fields, and clears them again on unbind.
 */
public class LoginActivity_ViewBinding extends TivuBaseActivity_ViewBinding {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source given, views are searched in the window's decor view, so the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source, and the quoted field name goes into
    // that error. The layout wrappers and the two social buttons stay plain View; the others are
    // cast to the given class.
    target.mEmailLayout = Utils.findRequiredView(source, R.id.login_email_layout, "field 'mEmailLayout'");
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.login_email, "field 'mEmail'", TextInputEditText.class);
    target.mEmailError = Utils.findRequiredViewAsType(source, R.id.login_email_error_text, "field 'mEmailError'", TextView.class);
    target.mPasswordLayout = Utils.findRequiredView(source, R.id.login_password_layout, "field 'mPasswordLayout'");
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mPassword'", TextInputEditText.class);
    target.mPasswordError = Utils.findRequiredViewAsType(source, R.id.login_password_error_text, "field 'mPasswordError'", TextView.class);
    target.mSendButton = Utils.findRequiredViewAsType(source, R.id.login_send, "field 'mSendButton'", Button.class);
    target.mForgotPassword = Utils.findRequiredViewAsType(source, R.id.login_forgot_password, "field 'mForgotPassword'", TextView.class);
    target.mFacebookButton = Utils.findRequiredView(source, R.id.login_facebook, "field 'mFacebookButton'");
    target.mTwitterButton = Utils.findRequiredView(source, R.id.login_twitter, "field 'mTwitterButton'");
    target.mRegistration = Utils.findRequiredViewAsType(source, R.id.login_registration, "field 'mRegistration'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailLayout = null;
    target.mEmail = null;
    target.mEmailError = null;
    target.mPasswordLayout = null;
    target.mPassword = null;
    target.mPasswordError = null;
    target.mSendButton = null;
    target.mForgotPassword = null;
    target.mFacebookButton = null;
    target.mTwitterButton = null;
    target.mRegistration = null;

    // The base fields are cleared last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
