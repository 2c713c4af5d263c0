/*
 * A LinearLayout that holds a checked flag, shows it to its drawables as state_checked, and can
 * pass the same flag to its direct children. setChecked and toggle both store the flag, ask for a
 * new drawable state, and then copy the flag down if propagation is on.
 */
package selvitec.lib.mvp.features.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    private boolean mChecked = false;

    /**
     * Off by default. It is read on each setChecked call, so turning it on does not update the
     * children until the next setChecked.
     */
    private boolean mPropagateToChild = false;

    public CheckableLinearLayout(Context context) {
        super(context);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // There is no early exit for an unchanged value, so the drawable state is refreshed and
        // the children are updated even when the flag stays the same.
        mChecked = checked;
        refreshDrawableState();

        if (mPropagateToChild) {
            int childNum = getChildCount();

            for (int i = 0; i < childNum; i++) {

                View child = getChildAt(i);
                // Only direct children are reached. A Checkable nested inside a non-Checkable
                // child keeps its own state.
                if (child instanceof Checkable) {
                    ((Checkable) child).setChecked(checked);
                }
            }
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked())
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        return drawableState;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    public void propagateCheckToChild(boolean propagate) {
        mPropagateToChild = propagate;
    }
}
