/*
 * A full-screen message dialog with a title, message, icon, optional text input, custom view, and
 * either positive/negative or social buttons. Callers chain the setters after newInstance and then
 * show the dialog. onCreateView binds the layout, and init reads every stored field once, so most
 * setters only take effect if called before the view is created. After that, only updateTitle,
 * setErrorInput and clearErrorInput change the shown views. A button click goes to its own
 * SingleButtonCallback if one is set, otherwise to the shared ButtonCallback. The dialog then
 * dismisses itself unless an input error is flagged.
 */
package selvitec.lib.mvp.features.common;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import selvitec.lib.mvp.R;
import selvitec.lib.mvp.features.base.BaseDialogFragment;
import selvitec.lib.mvp.util.ViewUtil;

public class MessageDialog extends BaseDialogFragment implements View.OnClickListener {

    private ButtonCallback mButtonCallback;
    private SingleButtonCallback mPositiveCallback;
    private SingleButtonCallback mNegativeCallback;
    private CloseCallback mCloseCallback;

    private String mPositive;
    private String mNegative;
    /**
     * -1 means no icon, and init hides the icon view for it.
     */
    private int mIconId = -1;
    private View mCustomView;
    /**
     * Set by setErrorInput and cleared by clearErrorInput or by any edit of the input. While it is
     * true, button clicks do not dismiss the dialog.
     */
    private boolean mErrorShown = false;
    /**
     * A trimmed copy of the input text, updated on each edit. It stays null until the user types.
     */
    private String mInput;
    private boolean mSocial;
    private boolean mHasInput;
    private Spannable mTitle;
    private Spannable mMessage;
    /**
     * When true, the negative button gets the red background and init makes the dialog not
     * cancelable.
     */
    private boolean mStyleNegative;

    @BindView(R.id.dialog_message_icon) AppCompatImageView mImageView;
    @BindView(R.id.dialog_message_close) AppCompatImageView mMessageClose;
    @BindView(R.id.dialog_message_scroll_view) ScrollView mScroll;
    @BindView(R.id.dialog_message_input_error) AppCompatTextView mMessageInputError;
    @BindView(R.id.dialog_message_input) AppCompatEditText mMessageInput;
    @BindView(R.id.dialog_message_button_container) View mButtonContainer;
    @BindView(R.id.dialog_custom_view_container) ViewGroup mCustomViewContainer;
    @BindView(R.id.dialog_message_negative_button) Button mNegativeButton;
    @BindView(R.id.dialog_message_positive_button) Button mPositiveButton;
    @BindView(R.id.single_tablet_button) Button mPositiveButtonTablet;
    @BindView(R.id.dialog_message_social_fb_button) Button mFbButton;
    @BindView(R.id.dialog_message_social_tw_button) Button mTwButton;
    @BindView(R.id.dialog_message_social_container) View mSocialContainer;
    @BindView(R.id.dialog_title_text) AppCompatTextView mTitleText;
    @BindView(R.id.dialog_message_text) AppCompatTextView mMessageText;
    private Unbinder mUnbinder;
    /**
     * Chooses between the single centered tablet button and the regular positive button. It is set
     * through newInstance.
     */
    private boolean isTablet;

    public static MessageDialog newInstance(boolean isTablet) {
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.setTablet(isTablet);
        return messageDialog;
    }

    public MessageDialog setCallback(ButtonCallback callback) {
        this.mButtonCallback = callback;
        return this;
    }

    public MessageDialog setPositiveCallback(SingleButtonCallback positiveCallback) {
        this.mPositiveCallback = positiveCallback;
        return this;
    }

    public MessageDialog setNegativeCallback(SingleButtonCallback negativeCallback) {
        this.mNegativeCallback = negativeCallback;
        return this;
    }

    public MessageDialog setCloseCallback(CloseCallback closeCallback) {
        this.mCloseCallback = closeCallback;
        return this;
    }

    public MessageDialog setTitle(String title) {
        // A null title leaves any earlier title in place, unlike updateTitle, which clears it.
        if(title != null) {
            this.mTitle = new SpannableString(title);
        }
        return this;
    }

    public MessageDialog setTitle(Spannable title) {
        this.mTitle = title;
        return this;
    }

    public MessageDialog setContent(Spannable message) {
        this.mMessage = message;
        return this;
    }

    public MessageDialog setContent(String message) {
        if(message != null) {
            this.mMessage = new SpannableString(message);
        }
        return this;
    }

    public MessageDialog setHasInput(boolean hasInput) {
        mHasInput = hasInput;
        return this;
    }

    public String getInputText() {
        return mInput;
    }

    public MessageDialog setIcon(int icon) {
        this.mIconId = icon;
        return this;
    }

    public MessageDialog setPositive(String positive) {
        this.mPositive = positive;
        return this;
    }

    public MessageDialog setNegative(String negative, boolean isStyleNegative) {
        this.mNegative = negative;
        this.mStyleNegative = isStyleNegative;
        return this;
    }

    public MessageDialog setCustomView(View customView) {
        this.mCustomView = customView;
        return this;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The dialog starts with an empty full-size RelativeLayout, no title bar and a full-screen
        // window. The real content comes from onCreateView.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(params);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(lp);
        // Dim-behind darkens the screen behind the dialog. The transparent background lets the
        // inflated layout's own background show. Adjust-resize shrinks the window when the
        // keyboard opens.
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View view = inflater.inflate(R.layout.dialog_overlay_message, null);

        setCancelable(true);

        // The views must be bound before init, because init touches every bound field.
        mUnbinder = ButterKnife.bind(this, view);
        setStyle(STYLE_NO_FRAME, R.style.AppDialog);

        init();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void init() {

        // This replaces both the setCancelable(true) above and any value given earlier through
        // cancelable(). From here on, only mStyleNegative decides whether the dialog can be
        // cancelled.
        setCancelable(!mStyleNegative);

        // Button layout by case. With both negative and positive set, the two regular buttons
        // show. With only positive on a tablet, the single tablet button shows, unless the title
        // is exactly "Extra". With only positive elsewhere, the regular positive button shows.
        // With no positive, both positive buttons are hidden.
        if (mNegative != null) {
            mNegativeButton.setText(mNegative);
            mNegativeButton.setVisibility(View.VISIBLE);
            mNegativeButton.setOnClickListener(this);
            if(mStyleNegative) {
                mNegativeButton.setBackgroundResource(R.drawable.btn_rosso);
            } else {
                mNegativeButton.setBackgroundResource(R.drawable.btn_blue);
            }

            if (mPositive != null) {
                mPositiveButtonTablet.setVisibility(View.GONE);
                mPositiveButton.setText(mPositive);
                mPositiveButton.setVisibility(View.VISIBLE);
                mPositiveButton.setOnClickListener(this);
            }
        } else {
            mNegativeButton.setVisibility(View.GONE);
            // Tablets show a single centered positive button, except for the "Extra" dialog
            if(isTablet && (mPositive != null) && !"Extra".equals(String.valueOf(mTitle))){
                mPositiveButtonTablet.setVisibility(View.VISIBLE);
                mPositiveButtonTablet.setText(mPositive);
                mPositiveButton.setVisibility(View.GONE);
                mPositiveButtonTablet.setOnClickListener(this);
            }
        }
        if (mPositive != null) {
            // On phones, or for "Extra", the regular positive button is used. On tablets that have
            // a negative button, it was already set up above.
            if(!isTablet || "Extra".equals(String.valueOf(mTitle))) {
                mPositiveButtonTablet.setVisibility(View.GONE);
                mPositiveButton.setText(mPositive);
                mPositiveButton.setVisibility(View.VISIBLE);
                mPositiveButton.setOnClickListener(this);
            }
        } else {
            mPositiveButton.setVisibility(View.GONE);
            mPositiveButtonTablet.setVisibility(View.GONE);
        }

        if (mMessage != null && mMessage.length() > 0) {
            mMessageText.setText(mMessage);
            mMessageText.setVisibility(View.VISIBLE);
        } else {
            mMessageText.setVisibility(View.GONE);
        }

        if (mImageView != null) {
            if (mIconId != -1) {
                mImageView.setImageResource(mIconId);
                mImageView.setVisibility(View.VISIBLE);
            } else {
                mImageView.setVisibility(View.GONE);
            }
        }

        if (mTitle != null && mTitle.length() > 0) {
            mTitleText.setText(mTitle);
            mTitleText.setVisibility(View.VISIBLE);
        } else {
            mTitleText.setVisibility(View.GONE);
        }

        if (mHasInput) {
            mMessageInput.setVisibility(View.VISIBLE);
            mMessageInputError.setVisibility(View.VISIBLE);
            // Done on the keyboard follows the positive path but does not dismiss when a callback
            // exists; the callback decides. With no callback, the dialog just dismisses. Returning
            // true consumes every editor action, not only Done.
            mMessageInput.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mPositiveCallback != null) {
                        mPositiveCallback.onClick(MessageDialog.this);
                    } else if (mButtonCallback != null) {
                        mButtonCallback.onPositive(MessageDialog.this);
                    } else {
                        dismissAllowingStateLoss();
                    }
                }
                return true;
            });
            mMessageInput.setOnFocusChangeListener((v, hasFocus) -> {
                if (v.hasFocus()) {
                    // When the input gains focus, the scroll view is moved toward its bottom so
                    // the field stays in view.
                    mScroll.scrollTo(0, mScroll.getBottom());
                }
            });
            mMessageInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any edit clears a shown error, so the next button click dismisses the dialog
                    // again unless a callback flags a new error.
                    clearErrorInput();
                    mInput = s.toString().trim();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // INVISIBLE rather than GONE keeps the close icon's space in the layout when the dialog is
        // not cancelable.
        mMessageClose.setVisibility(isCancelable() ? View.VISIBLE : View.INVISIBLE);
        mMessageClose.setOnClickListener(v -> {
            // The close callback runs after dismiss has been requested.
            dismiss();
            if (mCloseCallback != null) {
                mCloseCallback.onClose(MessageDialog.this);
            }
        });

        if (mCustomView != null) {
            // ViewGroup.addView throws if the custom view already has a parent, so it must be
            // detached before the dialog is shown.
            mCustomViewContainer.addView(mCustomView);
            mCustomViewContainer.setVisibility(View.VISIBLE);
        } else {
            mCustomViewContainer.setVisibility(View.GONE);
        }

        if (mSocial) {
            mSocialContainer.setVisibility(View.VISIBLE);
            // Social mode replaces the normal button row. In onClick, the fb button follows the
            // positive path and the tw button follows the negative path.
            mButtonContainer.setVisibility(View.GONE);
            mTwButton.setOnClickListener(this);
            mFbButton.setOnClickListener(this);
        } else {
            mSocialContainer.setVisibility(View.GONE);
            mButtonContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_message_positive_button || v.getId() == R.id.dialog_message_social_fb_button
                || v.getId() == R.id.single_tablet_button) {
            // The per-button callback takes priority over the shared ButtonCallback, and only one
            // of them runs.
            if (mPositiveCallback != null) {
                mPositiveCallback.onClick(MessageDialog.this);
            } else if (mButtonCallback != null) {
                mButtonCallback.onPositive(MessageDialog.this);
            }

            // This is checked after the callback has run. A callback that calls setErrorInput, for
            // example to reject empty input, keeps the dialog open.
            if (!mErrorShown) {
                dismissAllowingStateLoss();
            }
        } else if (v.getId() == R.id.dialog_message_negative_button || v.getId() == R.id.dialog_message_social_tw_button) {
            if (mNegativeCallback != null) {
                mNegativeCallback.onClick(MessageDialog.this);
            } else if (mButtonCallback != null) {
                mButtonCallback.onNegative(MessageDialog.this);
            }

            if (!mErrorShown) {
                dismissAllowingStateLoss();
            }
        }
    }

    public MessageDialog cancelable(final boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public void updateTitle(String title) {
        // Unlike setTitle(String), null clears the title here. If the fragment is already added,
        // the title view is updated at once.
        this.mTitle = (title != null) ? new SpannableString(title) : null;

        if(isAdded()) {
            if (mTitle != null && mTitle.length() > 0) {
                mTitleText.setText(mTitle);
                mTitleText.setVisibility(View.VISIBLE);
            } else {
                mTitleText.setVisibility(View.GONE);
            }
        }
    }

    public void setErrorInput(String errorMessage) {
        // Until the error is cleared, button clicks leave the dialog open.
        ViewUtil.setError(mMessageInput, mMessageInputError, errorMessage);
        mErrorShown = true;
    }

    public void clearErrorInput() {
        ViewUtil.resetError(mMessageInput, mMessageInputError);
        mErrorShown = false;
    }

    public MessageDialog setSocial(boolean social) {
        mSocial = social;
        return this;
    }

    public void setTablet(boolean tablet) {
        isTablet = tablet;
    }

    public interface CloseCallback {

        void onClose(MessageDialog messageDialog);
    }

    public interface ButtonCallback {

        void onNegative(MessageDialog messageDialog);

        void onPositive(MessageDialog messageDialog);
    }

    public interface SingleButtonCallback {

        void onClick(MessageDialog messageDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            // Releases the ButterKnife bindings. mUnbinder stays null if onCreateView never ran.
            mUnbinder.unbind();
        }
    }
}
