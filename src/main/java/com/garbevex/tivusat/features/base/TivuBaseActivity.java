/*
 * Shared base for the app's activities that ties together the toolbar, a tablet side panel for
 * event details, local broadcasts and message dialogs. Four app-level actions arrive through
 * LocalBroadcastManager or onNewIntent and pass through intentHandler, which dispatches them to
 * overridable hooks once the activity is at least started and otherwise keeps the latest one for
 * onResume. The tablet flag comes from the smallest screen width and drives orientation, dialog
 * style and back handling. Dialogs are built from a type code that picks the icon, then added with
 * a state-loss-tolerant transaction.
 */
package com.garbevex.tivusat.features.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.basemvp.BaseActivity;
import com.garbevex.tivusat.features.basemvp.MvpView;
import com.garbevex.tivusat.features.common.Macros;
import com.garbevex.tivusat.features.menu.Navigator;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.features.base.BaseDialogFragment;
import selvitec.lib.mvp.features.common.MessageDialog;
import selvitec.lib.mvp.util.Logger;

import java.util.Calendar;

import javax.inject.Inject;

@SuppressWarnings("unused")
public abstract class TivuBaseActivity extends BaseActivity implements MvpView {


    /**
     * All three view fields are bound by TivuBaseActivity_ViewBinding and stay null on layouts
     * that lack them, which is why every use is null-checked.
     */
    @BindView(R.id.layout_toolbar_title)
    AppCompatTextView mToolbarTitle;

    /**
     * Side panel for event details; back and the home button close it first whenever it is
     * visible.
     */
    @BindView(R.id.event_detail_container)
    View mTabletEventContainer;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    /**
     * Empty hooks that subclasses override to react to the four broadcast actions; intentHandler
     * calls them only once the activity is at least started.
     */
    protected void onIntentActionLogin() {}
    protected void onIntentActionLogout() {}
    protected void onIntentActionUpdateNotificationCount() {}
    protected void onIntentActionUpdateSettings() {}


    /**
     * Built per instance by createIntentFilter and lists the same four actions that intentHandler
     * dispatches on.
     */
    private final IntentFilter INTENT_FILTER = createIntentFilter();
    /**
     * Latest intent that arrived while the activity was finishing or not yet started. A newer one
     * replaces it, so only the last deferred action runs in onResume.
     */
    private Intent mIntentToProcess;

    @Inject
    SessionManager mSessionManager;

    /**
     * Created in onCreate; logFbEvent relies on it, so it must not be called before onCreate.
     */
    private AppEventsLogger mAppEventsLogger;
    private boolean mIsTablet;

    private boolean canGoBack = true;        //User can navigate back: you can enable/disable back possibility.


    /**
     * Sends every local broadcast through intentHandler, so broadcasts that arrive while the
     * activity is stopped are deferred like new intents.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intentHandler(intent);
        }
    };


    @Override
    protected void onCreate(Bundle savedState) {
        // Computed before super.onCreate so that isTablet() already holds a value during the
        // superclass's creation steps. For example, a smallestScreenWidthDp of 600 counts as a
        // tablet and 599 as a phone.
        mIsTablet = getResources().getConfiguration().smallestScreenWidthDp >= 600;
        super.onCreate(savedState);
        if(mAppEventsLogger == null){
            mAppEventsLogger = AppEventsLogger.newLogger(this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Registered after creation and removed in onDestroy, so the receiver stays active for the
        // whole life of the instance, including while it is stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, INTENT_FILTER);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume because the configuration may have changed while paused;
        // setOrientation then locks to the new value.
        mIsTablet = getResources().getConfiguration().smallestScreenWidthDp >= 600;
        setOrientation();
        // By onResume the lifecycle has reached STARTED, so the deferred intent passes the check
        // in intentHandler and is dispatched and cleared.
        if (this.mIntentToProcess != null) {
            intentHandler(mIntentToProcess);
        }
    }

    public boolean isTablet(){
        return mIsTablet;
    }


    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no broadcast reaches the activity while it is
        // being torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intentHandler(intent);
    }

    /**
     * Set the possiblity to navigate back
     * @param enabled {@code true} is enabled {@code false} is disabled
     */
    public void canGoBack(boolean enabled){
        canGoBack = enabled;
    }

    @Override
    public void onBackPressed() {

        // closeTabletEvent is evaluated first, so a visible tablet panel is closed even when back
        // navigation is disabled. Default back handling runs only when no panel was open and
        // canGoBack is true.
        if(!closeTabletEvent() && canGoBack)
            super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Same as initActionBar() plus an up arrow with the given icon; on a layout without a toolbar
     * nothing is changed.
     */
    public void initActionBar(int drawableRes) {
        initActionBar();

        // getSupportActionBar() is non-null here because initActionBar() has just installed this
        // toolbar.
        if(mToolbar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationIcon(drawableRes);
        }
    }

    public void initActionBar() {
        if(mToolbar != null){
            setSupportActionBar(mToolbar);

            // Both built-in titles are blanked so that only the separate title view in the toolbar
            // layout shows text.
            getSupportActionBar().setTitle("");
            mToolbar.setTitle("");
        }
    }

    public void setToolbarTitle(int resId){
        setToolbarTitle(getString(resId));
    }

    /**
     * A null title is shown as empty text, and the native toolbar title is cleared each time so it
     * does not overlap the custom title view.
     */
    public void setToolbarTitle(String title){
        if(title == null)
            title = "";
        if(mToolbar != null) {
            mToolbar.setTitle("");
        }
        if(mToolbarTitle != null)
            mToolbarTitle.setText(title);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home button first closes a visible tablet panel and consumes the click; otherwise
        // the click goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            //Se la vista tablet della home page è visibile al click della toolbar
            if(closeTabletEvent())
                return true; // ritorna senza navigare indietro

            super.onOptionsItemSelected(item);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void refreshTokenExpired() {
        // Announces logout through a local broadcast, then opens the login screen. This activity's
        // own receiver also gets the broadcast and turns it into onIntentActionLogout.
        // LocalBroadcastManager delivers asynchronously, so the hooks run after this method
        // returns.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.garbevex.tivusat.action.ACTION_LOGOUT"));
        Navigator.goTo(this, Navigator.SCREEN_LOGIN);
    }

    /**
     * Locks the orientation to landscape on tablets and to portrait otherwise.
     */
    @Override
    public void setOrientation() {
        if (isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Displays the dialog
     */
    protected void showMessageDialog(int type, String title, String content, String positiveBtn, MessageDialog.SingleButtonCallback callback) {
        // Resolves to the synchronized seven-argument overload with no negative button and no
        // negative callback.
        showMessageDialog(type, title, content, positiveBtn, null, callback, null);
    }

    /**
     * Builds a title-only dialog with no input and with setSocial(true). The type code picks the
     * icon as in the other overloads, and a type not listed leaves it at -1.
     */
    public void showMessageDialog(int type, String title, MessageDialog.ButtonCallback callback){
        int icon = -1;
        switch(type) {
            case Macros.DIALOG_RESET_PASSWORD:
                icon = R.drawable.dialog_email;
                break;
            case Macros.DIALOG_ERROR:
                icon = R.drawable.dialog_error;
                break;
            case Macros.DIALOG_SUCCESS:
                icon = R.drawable.dialog_ok;
                break;
            case Macros.DIALOG_ALERT:
                icon = R.drawable.dialog_alert;
                break;
            case Macros.DIALOG_INFO:
                icon = R.drawable.dialog_info;
                break;
            case Macros.DIALOG_DISCOVERY:
                icon = R.drawable.dialog_tv;
                break;
            case Macros.DIALOG_SHARE:
                icon = R.drawable.dialog_share;
                break;
            case Macros.DIALOG_NOTIFICATION:
                icon = R.drawable.dialog_ring;
                break;
            case Macros.DIALOG_QUESTION:
                icon = R.drawable.dialog_question;
                break;
            case Macros.DIALOG_LOGOUT:
                icon = R.drawable.dialog_logout;
                break;
        }



        // Exceptions from building the dialog are logged and swallowed; showDialog catches its own
        // failures separately.
        try {
            showDialog(MessageDialog.newInstance(isTablet())
                            .setIcon(icon)
                            .setTitle(title)
                            .setSocial(true)
                            .setHasInput(false)
                            .setCallback(callback));
        }
        catch (Exception e){
            Logger.d(e);
        }
    }

    /**
     * Dialog with a custom view and only a positive button; it sets neither an input flag nor a
     * negative button.
     */
    public void showMessageDialog(int type, String title, String content, View view, String positive, MessageDialog.SingleButtonCallback callback){
        int icon = -1;
        switch(type) {
            case Macros.DIALOG_RESET_PASSWORD:
                icon = R.drawable.dialog_email;
                break;
            case Macros.DIALOG_ERROR:
                icon = R.drawable.dialog_error;
                break;
            case Macros.DIALOG_SUCCESS:
                icon = R.drawable.dialog_ok;
                break;
            case Macros.DIALOG_ALERT:
                icon = R.drawable.dialog_alert;
                break;
            case Macros.DIALOG_INFO:
                icon = R.drawable.dialog_info;
                break;
            case Macros.DIALOG_DISCOVERY:
                icon = R.drawable.dialog_tv;
                break;
            case Macros.DIALOG_SHARE:
                icon = R.drawable.dialog_share;
                break;
            case Macros.DIALOG_NOTIFICATION:
                icon = R.drawable.dialog_ring;
                break;
            case Macros.DIALOG_QUESTION:
                icon = R.drawable.dialog_question;
                break;
            case Macros.DIALOG_LOGOUT:
                icon = R.drawable.dialog_logout;
                break;
        }

        try {
            showDialog(MessageDialog.newInstance(isTablet())
                    .setIcon(icon)
                    .setTitle(title)
                    .setContent(content)
                    .setCustomView(view)
                    .setPositive(positive)
                    .setPositiveCallback(callback));
        }
        catch (Exception e){
            Logger.d(e);
        }
    }


    /**
     * Displays a message dialog and returns it, or {@code null} if it could not be shown.
     */
    public MessageDialog showMessageDialog(int type, String title, String content, String positiveBtn,
                                           String negativeBtn, MessageDialog.ButtonCallback callback,
                                           MessageDialog.CloseCallback closeCallback, boolean evergreen) {
        // Input is enabled only for the password-reset type, which also gets the email icon.
        boolean withInput = false;
        Logger.d("showMessageDialog");
        int icon = -1;

        switch(type) {
            case Macros.DIALOG_RESET_PASSWORD:
                icon = R.drawable.dialog_email;
                withInput = true;
                break;
            case Macros.DIALOG_ERROR:
                icon = R.drawable.dialog_error;
                break;
            case Macros.DIALOG_SUCCESS:
                icon = R.drawable.dialog_ok;
                break;
            case Macros.DIALOG_ALERT:
                icon = R.drawable.dialog_alert;
                break;
            case Macros.DIALOG_INFO:
                icon = R.drawable.dialog_info;
                break;
            case Macros.DIALOG_DISCOVERY:
                icon = R.drawable.dialog_tv;
                break;
            case Macros.DIALOG_SHARE:
                icon = R.drawable.dialog_share;
                break;
            case Macros.DIALOG_NOTIFICATION:
                icon = R.drawable.dialog_ring;
                break;
            case Macros.DIALOG_QUESTION:
                icon = R.drawable.dialog_question;
                break;
            case Macros.DIALOG_LOGOUT:
                icon = R.drawable.dialog_logout;
                break;
        }

        // Returns the dialog so the caller can keep a reference. It returns null only when
        // building the dialog throws; a failure inside showDialog is logged there and the dialog
        // is still returned.
        try {
            MessageDialog messageDialog = MessageDialog.newInstance(isTablet())
                    .setIcon(icon)
                    .setTitle(title)
                    .setHasInput(withInput)
                    .setContent(content)
                    .setPositive(positiveBtn)
                    .setNegative(negativeBtn, evergreen)
                    .setCallback(callback)
                    .setCloseCallback(closeCallback);

            showDialog(messageDialog);

            return messageDialog;
        }
        catch(Exception e) {
            Logger.d(e);
            return null;
        }
    }

    /**
     * Displays a message dialog with separate callbacks for the positive and negative buttons.
     */
    protected synchronized void showMessageDialog(int type, String title, String content, String positiveBtn, String negativeBtn, MessageDialog.SingleButtonCallback callback, MessageDialog.SingleButtonCallback negativeCallback) {
        // Like the eight-argument form, but with a separate callback for each button and the
        // negative flag always passed as true; it is synchronized on the activity instance.
        boolean withInput = false;
        Logger.d("showMessageDialog");
        int icon = -1;

        switch(type) {
            case Macros.DIALOG_RESET_PASSWORD:
                icon = R.drawable.dialog_email;
                withInput = true;
                break;
            case Macros.DIALOG_ERROR:
                icon = R.drawable.dialog_error;
                break;
            case Macros.DIALOG_SUCCESS:
                icon = R.drawable.dialog_ok;
                break;
            case Macros.DIALOG_ALERT:
                icon = R.drawable.dialog_alert;
                break;
            case Macros.DIALOG_INFO:
                icon = R.drawable.dialog_info;
                break;
            case Macros.DIALOG_DISCOVERY:
                icon = R.drawable.dialog_tv;
                break;
            case Macros.DIALOG_SHARE:
                icon = R.drawable.dialog_share;
                break;
            case Macros.DIALOG_NOTIFICATION:
                icon = R.drawable.dialog_ring;
                break;
            case Macros.DIALOG_QUESTION:
                icon = R.drawable.dialog_question;
                break;
            case Macros.DIALOG_LOGOUT:
                icon = R.drawable.dialog_logout;
                break;
        }

        try {
            showDialog(MessageDialog.newInstance(isTablet())
                    .setIcon(icon)
                    .setTitle(title)
                    .setHasInput(withInput)
                    .setContent(content)
                    .setPositive(positiveBtn)
                    .setPositiveCallback(callback)
                    .setNegative(negativeBtn, true)
                    .setNegativeCallback(negativeCallback));
        }
        catch(Exception e) {
            Logger.d(e);
        }

    }

    /**
     * Shows the given dialog, allowing state loss, tagged with the current time.
     */
    @Override
    public void showDialog(BaseDialogFragment baseDialogFragment) {
        // commitAllowingStateLoss lets the dialog be added even after onSaveInstanceState, where
        // commit() would throw. As a result, the dialog can be missing once the activity state is
        // restored.
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The tag is the current Date as text, which has one-second resolution, so dialogs
            // added within the same second share a tag.
            transaction.add(baseDialogFragment, String.valueOf(Calendar.getInstance().getTime()));
            transaction.commitAllowingStateLoss();
        } catch (Exception exception) {
            Logger.log(exception);
        }
    }

    /*===============================================================================
     * =========================== FACEBOOK SDK integrations ========================
     *===============================================================================*/

    /**
     * Log fb events
     * @param event la stringa che identifica l'evento
     */
    public void logFbEvent(String event){
        mAppEventsLogger.logEvent(event);
    }

    /**
     * ritorna l'istanza del FB AppEventsLoggere
     * @return AppEventsLogger
     */
    protected AppEventsLogger getAppEventsLogger() { return mAppEventsLogger; }

    /**
     * ritorna l'istanza di Firebase Analytics per il log degli eventi
     * @return FirebaseAnalytics
     */
    public FirebaseAnalytics getFirebaseAnalytics() { return FirebaseAnalytics.getInstance(this); }

    /**
     * ritorna l'istanza di Huawei Analytics per il log degli eventi
     * @return HiAnalyticsInstance
     */
    public HiAnalyticsInstance getHuaweiAnalyticsInstance() { return HiAnalytics.getInstance(this); }

    /**
     * Handles the intent now if the activity is started, otherwise keeps it for onResume.
     */
    private void intentHandler(Intent intent) {
        // STARTED or RESUMED counts as started; in CREATED or any earlier state the intent is
        // deferred instead.
        boolean started = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);

        if(isFinishing() || !started) {
            // An intent without an action is neither kept nor dispatched, and a kept intent
            // replaces any earlier one.
            if(intent.getAction()!=null)
                this.mIntentToProcess = intent;

            return;
        }

        // Cleared before dispatch so that onResume does not replay an intent that has just been
        // handled.
        mIntentToProcess=null;

        final String intentAction = intent.getAction();
        Logger.d("intentAction: "+intentAction);
        // Actions outside these four fall through the switch and are only logged.
        if(intentAction != null) {
            switch (intentAction) {
                case "com.garbevex.tivusat.action.ACTION_LOGIN": onIntentActionLogin(); break;
                case "com.garbevex.tivusat.action.ACTION_LOGOUT": onIntentActionLogout(); break;
                case "com.garbevex.tivusat.action.ACTION_UPDATE_NOTIFICATION_COUNT": onIntentActionUpdateNotificationCount(); break;
                case "com.garbevex.tivusat.action.ACTION_UPDATE_SETTINGS": onIntentActionUpdateSettings(); break;

            }
        }
    }


    /**
     * chiama l'attività per la pubblicazione dell'evento nella vista tablet-mode
     */
    public void showTabletEvent() {
        if(mTabletEventContainer != null){
            mTabletEventContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Hides the tablet event container if visible; returns whether it was closed.
     */
    private boolean closeTabletEvent() {
        // Only a visible panel counts: it is set to GONE and true is returned so callers consume
        // back or home. A missing or already hidden panel returns false.
        if(mTabletEventContainer != null && mTabletEventContainer.getVisibility() == View.VISIBLE){
            mTabletEventContainer.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Must list the same actions as the switch in intentHandler, since the receiver only gets what
     * this filter lets through.
     */
    private static IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.garbevex.tivusat.action.ACTION_LOGIN");
        intentFilter.addAction("com.garbevex.tivusat.action.ACTION_LOGOUT");
        intentFilter.addAction("com.garbevex.tivusat.action.ACTION_UPDATE_NOTIFICATION_COUNT");
        intentFilter.addAction("com.garbevex.tivusat.action.ACTION_UPDATE_SETTINGS");
        return intentFilter;
    }

    @Override
    protected boolean isGmsAvailable() {
        // Any result other than SUCCESS, such as services missing, disabled or needing an update,
        // counts as unavailable.
        boolean isGmsAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
        Logger.d("isGmsAvailable: " + isGmsAvailable);
        return isGmsAvailable  ? true : false;
    }

    @Override
    protected boolean isHmsAvailable() {
        // Same rule for Huawei Mobile Services: only SUCCESS counts as available.
        boolean isHmsAvailable = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this) == com.huawei.hms.api.ConnectionResult.SUCCESS;
        Log.d("HMS CHECK", "isHmsAvailable: " + isHmsAvailable);
        return isHmsAvailable  ? true : false;
    }
}
