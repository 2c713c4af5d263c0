package selvitec.lib.mvp.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.StringRes;

import selvitec.lib.mvp.Constants;
import selvitec.lib.mvp.R;

public final class ViewUtil {

    private ViewUtil() {
        // This utility class is not publicly instantiable
    }

    /**
     * Marks the field with the error background and shows the message in its error text view.
     */
    public static void setError(View field, TextView errorView, @StringRes int resId) {
        setError(field, errorView, errorView.getContext().getString(resId));
    }

    public static void setError(View field, TextView errorView, String message) {
        field.setBackgroundResource(R.drawable.bg_error);
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Gives the field back its normal input background and hides its error text.
     */
    public static void resetError(View field, TextView errorView) {
        field.setBackgroundResource(R.drawable.bg_input);
        errorView.setText("");
        errorView.setVisibility(View.GONE);
    }

    /**
     * Uses the system display metrics, so no Context is needed.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float dipToPixels(Context context, int dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /**
     * Colour of a section, as "#rrggbb" text for Color.parseColor, by its Constants.ColorKey. The
     * colours are fixed here: the server's channel colours are not fetched.
     */
    public static String getChannelColor(String key) {
        if (Constants.ColorKey.SEARCH.equals(key)) {
            return "#7FD8F0";
        } else if (Constants.ColorKey.REMINDERS.equals(key)) {
            return "#FFB300";
        }
        // Constants.ColorKey.HOME, and any other key
        return "#00B4E6";
    }

    /**
     * Does nothing when no view has the focus.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
