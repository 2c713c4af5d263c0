/*
 * WebView that passes every scroll offset change of its content to at most one listener. The
 * listener gets this view along with the new and previous x and y offsets, after WebView's own
 * handling has run.
 */
package selvitec.lib.mvp.features.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class ObservableWebView extends WebView {

    private OnScrollChangeListener mOnScrollChangeListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The base handling runs before the listener, so the listener sees the change only after
        // WebView has processed it.
        super.onScrollChanged(x, y, oldX, oldY);
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChange(this, x, y, oldX, oldY);
        }
    }

    public OnScrollChangeListener getOnScrollChangedCallback() {
        return mOnScrollChangeListener;
    }

    /**
     * Replaces any earlier listener, and null turns the notification off. The parameter is the
     * nested interface, so this is an overload separate from View's built-in scroll listener.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener mOnScrollChangeListener) {
        this.mOnScrollChangeListener = mOnScrollChangeListener;
    }

    public interface OnScrollChangeListener {
        void onScrollChange(View view, int x, int y, int oldX, int oldY);
    }
}
