/*
 * Connects a ContactUsFragment to its inflated layout. The constructor looks up each view by id
 * into the fragment's fields and routes send-button clicks to requestContact. unbind clears those
 * fields and the listener again. A missing or wrongly typed view makes the lookup fail, with the
 * quoted field or method name in the message.
 */
package com.garbevex.tivusat.features.help;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.garbevex.tivusat.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View contactSendView;

  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    View view;
    target.mContactEmail = Utils.findRequiredViewAsType(source, R.id.contactus_email, "field 'mContactEmail'", TextInputEditText.class);
    target.mContactSubject = Utils.findRequiredViewAsType(source, R.id.contactus_subject, "field 'mContactSubject'", TextInputEditText.class);
    target.contactEmailLayout = Utils.findRequiredView(source, R.id.contactus_email_layout, "field 'contactEmailLayout'");
    target.contactSubjectLayout = Utils.findRequiredView(source, R.id.contactus_subject_layout, "field 'contactSubjectLayout'");
    target.mEmailError = Utils.findRequiredViewAsType(source, R.id.contactus_email_error_text, "field 'mEmailError'", AppCompatTextView.class);
    target.mSubjectError = Utils.findRequiredViewAsType(source, R.id.contactus_subject_error_text, "field 'mSubjectError'", AppCompatTextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.contactus_content, "field 'mContent'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.contactus_send, "method 'requestContact'");
    contactSendView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which limits duplicate sends from a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestContact();
      }
    });
  }

  @Override
  public void unbind() {
    ContactUsFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactEmail = null;
    target.mContactSubject = null;
    target.contactEmailLayout = null;
    target.contactSubjectLayout = null;
    target.mEmailError = null;
    target.mSubjectError = null;
    target.mContent = null;

    // Removing the listener stops the button from calling into the fragment after unbinding.
    contactSendView.setOnClickListener(null);
    contactSendView = null;
  }
}
