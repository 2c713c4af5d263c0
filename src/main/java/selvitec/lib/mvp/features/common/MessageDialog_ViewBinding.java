/*
 * Butter Knife binding for a MessageDialog. The constructor looks up each of the dialog's views by
 * resource id in the given source view and stores it in the matching field of the dialog. unbind
 * clears those fields again. The fields can be used only after the constructor has run, and unbind
 * may run once per binding.
 */
package selvitec.lib.mvp.features.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import selvitec.lib.mvp.R;

public class MessageDialog_ViewBinding implements Unbinder {
	/**
	 * Non-null while the views are bound; unbind sets it to null, which marks this binding as
	 * spent.
	 */
	private MessageDialog target;

	/**
	 * Butter Knife's required-view lookups throw IllegalStateException when an id is absent from
	 * source or the view found has another type. So one missing view aborts the whole binding, and
	 * the quoted field description is used in the error message.
	 */
	public MessageDialog_ViewBinding(MessageDialog target, View source) {
		this.target = target;

		target.mScroll = Utils.findRequiredViewAsType(source, R.id.dialog_message_header, "field 'mScroll'", ScrollView.class);
		target.mButtonContainer = Utils.findRequiredView(source, R.id.dialog_button_container, "field 'mButtonContainer'");
		target.mPositiveButtonTablet = Utils.findRequiredViewAsType(source, R.id.single_tablet_button, "field 'mPositiveButtonTablet'", Button.class);
		target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.dialog_message_positive_button, "field 'mPositiveButton'", Button.class);
		target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.dialog_message_negative_button, "field 'mNegativeButton'", Button.class);
		// These container lookups keep the plain View type, with no cast to a subclass.
		target.mSocialContainer = Utils.findRequiredView(source, R.id.dialog_social_container, "field 'mSocialContainer'");
		target.mFbButton = Utils.findRequiredViewAsType(source, R.id.dialog_message_social_fb_button, "field 'mFbButton'", Button.class);
		target.mTwButton = Utils.findRequiredViewAsType(source, R.id.dialog_message_social_tw_button, "field 'mTwButton'", Button.class);
		target.mImageView = Utils.findRequiredViewAsType(source, R.id.dialog_message_icon, "field 'mImageView'", AppCompatImageView.class);
		target.mTitleText = Utils.findRequiredViewAsType(source, R.id.dialog_message_title, "field 'mTitleText'", AppCompatTextView.class);
		target.mCustomViewContainer = Utils.findRequiredViewAsType(source, R.id.dialog_message_custom_layout, "field 'mCustomViewContainer'", ViewGroup.class);
		target.mMessageText = Utils.findRequiredViewAsType(source, R.id.dialog_message_text, "field 'mMessageText'", AppCompatTextView.class);
		target.mMessageInput = Utils.findRequiredViewAsType(source, R.id.dialog_message_input, "field 'mMessageInput'", AppCompatEditText.class);
		target.mMessageInputError = Utils.findRequiredViewAsType(source, R.id.dialog_message_error_text, "field 'mMessageInputError'", AppCompatTextView.class);
		target.mMessageClose = Utils.findRequiredViewAsType(source, R.id.dialog_message_close, "field 'mMessageClose'", AppCompatImageView.class);
	}

	@Override
	public void unbind() {
		MessageDialog target = this.target;
		// A second unbind reaches this check and throws, because the first call has already
		// cleared target.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the fields, so the binding is marked spent before any view field is
		// reset.
		this.target = null;

		// Setting each field to null drops the dialog's references to views of the released
		// layout. Using these fields after unbind sees null.
		target.mScroll = null;
		target.mButtonContainer = null;
		target.mPositiveButtonTablet = null;
		target.mPositiveButton = null;
		target.mNegativeButton = null;
		target.mSocialContainer = null;
		target.mFbButton = null;
		target.mTwButton = null;
		target.mImageView = null;
		target.mTitleText = null;
		target.mCustomViewContainer = null;
		target.mMessageText = null;
		target.mMessageInput = null;
		target.mMessageInputError = null;
		target.mMessageClose = null;
	}
}
