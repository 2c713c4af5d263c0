/*
 * A text view that keeps a checked flag, shows it as the state_checked drawable state, and reports
 * real changes to one optional listener. setChecked is the only path that changes the flag, and
 * toggle goes through it. The drawable state is refreshed before the listener is told.
 */
package selvitec.lib.mvp.features.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

public class CheckableTextView extends AppCompatTextView implements Checkable {

    private boolean mChecked = false;

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private OnCheckedChangeListener mOnCheckedChangeListener;

    public CheckableTextView(Context context) {
        super(context);
    }

    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {

        // Setting the current value again does nothing: no drawable refresh and no listener call.
        // The listener therefore only sees actual changes.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();

            if (mOnCheckedChangeListener != null) {
                // The listener runs synchronously inside setChecked with the new value. Calling
                // setChecked from the listener re-enters this method.
                mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
            }
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Add the extra space needed for the checked state
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        // Only one listener is kept. A later call replaces it, and null stops notifications.
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {

        void onCheckedChanged(CheckableTextView checkableTextView, boolean checked);
    }
}
