package selvitec.lib.mvp.features.base;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the library's dialogs, shown through BaseActivity.showDialog. It remembers whether its
 * dialog has been dismissed, so a host can skip dismissing it a second time.
 */
public class BaseDialogFragment extends DialogFragment {

    private boolean mDismissed;

    /**
     * Runs however the dialog goes away: a button, the close icon, back or a touch outside.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        mDismissed = true;
    }

    public boolean isDismissed() {
        return mDismissed;
    }
}
