/*
 * ScrollView that passes every scroll offset change to at most one listener. The listener gets
 * this view along with the new and previous offsets, after the base class has handled the change.
 */
package selvitec.lib.mvp.features.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
	private OnScrollChangeListener mOnScrollChangeListener;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		// Called first so the ScrollView finishes its own handling before the listener runs.
		super.onScrollChanged(x, y, oldX, oldY);
		if (mOnScrollChangeListener != null) {
			mOnScrollChangeListener.onScrollChange(this, x, y, oldX, oldY);
		}
	}

	public OnScrollChangeListener getOnScrollChangedCallback() {
		return mOnScrollChangeListener;
	}

	/**
	 * Replaces any earlier listener, and null stops the callbacks. It takes the nested interface,
	 * so it is an overload separate from View's own scroll-listener setter.
	 */
	public void setOnScrollChangeListener(OnScrollChangeListener mOnScrollChangeListener) {
		this.mOnScrollChangeListener = mOnScrollChangeListener;
	}

	public interface OnScrollChangeListener {
		void onScrollChange(View view, int x, int y, int oldX, int oldY);
	}
}
