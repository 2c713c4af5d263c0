package selvitec.lib.mvp.features.basemvp;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.huawei.hms.api.HuaweiApiAvailability;

import selvitec.lib.mvp.MvpApplication;
import selvitec.lib.mvp.injection.component.ActivityComponent;
import selvitec.lib.mvp.injection.component.ConfigPersistentComponent;
import selvitec.lib.mvp.injection.component.DaggerConfigPersistentComponent;
import selvitec.lib.mvp.injection.module.ActivityModule;

import java.util.concurrent.atomic.AtomicLong;

/**
 * MVP base activity. onCreate sets the layout given by getLayout(), binds the views with
 * ButterKnife, injects through createConfigPersistentComponent() and attaches the presenter with
 * attachView(). mActivityId survives recreation, so a ConfigPersistentComponent kept under it
 * outlives configuration changes until removeConfigPersistentComponent() drops it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID";
    private static final AtomicLong NEXT_ID = new AtomicLong(0);

    protected long mActivityId;

    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated activity keeps its id, a new one takes the next free id.
        mActivityId = savedInstanceState != null
                ? savedInstanceState.getLong(KEY_ACTIVITY_ID) : NEXT_ID.getAndIncrement();

        setContentView(getLayout());
        mUnbinder = ButterKnife.bind(this);

        createConfigPersistentComponent();
        attachView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(KEY_ACTIVITY_ID, mActivityId);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        detachPresenter();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // On a configuration change the component is kept for the recreated activity.
        if (!isChangingConfigurations()) {
            removeConfigPersistentComponent();
        }
        super.onDestroy();
    }

    /**
     * Builds the library's own component; apps override this to use theirs.
     */
    protected void createConfigPersistentComponent() {
        ConfigPersistentComponent configPersistentComponent = DaggerConfigPersistentComponent.builder()
                .appComponent(MvpApplication.get(this).getComponent())
                .build();
        inject(configPersistentComponent.activityComponent(new ActivityModule(this)));
    }

    protected void removeConfigPersistentComponent() {
    }

    protected abstract void inject(ActivityComponent activityComponent);

    protected abstract int getLayout();

    /**
     * Attaches this activity to its presenter; called at the end of onCreate.
     */
    protected abstract void attachView();

    /**
     * Detaches the presenter; called in onDestroy.
     */
    protected abstract void detachPresenter();

    protected boolean isGmsAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    protected boolean isHmsAvailable() {
        return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this) == com.huawei.hms.api.ConnectionResult.SUCCESS;
    }

    /**
     * One indeterminate, non-cancelable dialog per activity; a second call while it shows does
     * nothing.
     */
    protected void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Safe to call when the dialog was never shown.
     */
    protected void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
