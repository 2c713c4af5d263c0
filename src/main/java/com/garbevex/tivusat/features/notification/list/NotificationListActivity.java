/*
 * Shows the user's notification list and, on tablets, a detail pane beside it. onCreate first
 * obtains a push token from Firebase or, failing that, HMS, and only then asks the presenter for
 * the list. The token is kept in mToken and reused for subscribe, unsubscribe and the 400 recovery
 * in onError. Launch extras go through readParameters: tablets load the pushed notification into
 * the pane, and phones forward them to the detail screen. Presenter callbacks drive everything
 * visible: the list, the enable banner, the options menu and the pane's link button.
 */
package com.garbevex.tivusat.features.notification.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.TivuBaseActivity;
import com.garbevex.tivusat.features.menu.Navigator;
import com.garbevex.tivusat.features.notification.detail.NotificationDetailFragment;
import com.garbevex.tivusat.injection.component.ActivityComponent;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.data.remote.message.GetNotificationListResponse;
import selvitec.lib.mvp.data.remote.message.GetNotificationResponse;
import selvitec.lib.mvp.data.remote.message.PostRegisterTokenRequest;
import selvitec.lib.mvp.data.remote.model.Notification;
import selvitec.lib.mvp.features.common.FancyRecyclerView.ItemClickListener;
import selvitec.lib.mvp.util.Logger;

import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

public class NotificationListActivity extends TivuBaseActivity
        implements NotificationListContract.View, ItemClickListener {

    @Inject NotificationListPresenter mPresenter;
    @Inject SessionManager mSessionManager;

    @BindView(R.id.notification_list)   RecyclerView mRecyclerView;
    @BindView(R.id.notification_empty_list) View mEmptyView;
    @BindView(R.id.notification_disabled_container) View mEnableNotificationContainer;
    @BindView(R.id._action_button) @Nullable Button mMoreButton;
    @BindView(R.id.activity_notification_detail)  @Nullable View mDetail;

    private NotificationAdapter mNotificationAdapter;

    /**
     * Cached from the session in onStart and kept in step by enableBox; it decides the banner and
     * which menu action is visible.
     */
    private boolean mNotificationEnabled;
    /**
     * Push token from whichever source delivered one last; it stays null until then, and the menu
     * actions pass it on even when null.
     */
    private String mToken;

    /**
     * Extras kept on tablets so showNotification can hand them to the detail fragment after the
     * fetch completes.
     */
    private Bundle tabletBundle;

    /**
     * Receives tokens broadcast locally under the onNewToken action; a non-empty one replaces
     * mToken and reloads the list, which the presenter may answer from its cache.
     */
    private BroadcastReceiver mHmsPushServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String token = bundle.getString("token");
            if (token != null && !TextUtils.isEmpty(token)) {
                Logger.log("get hms token");
                mToken = token;
                mPresenter.getNotificationList(mToken);
            }
        }
    };

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void attachView() {
        mPresenter.onAttach(this);
    }

    @Override
    protected void detachPresenter() {
        mPresenter.onDetach();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(R.drawable.ic_back);
        setToolbarTitle(R.string.notification_title);

        readParameters(getIntent().getExtras());

        // Firebase is tried first when both are present. With neither, nothing is requested here,
        // and the list loads only if the onNewToken broadcast later delivers a token.
        if(isGmsAvailable()) {
            FirebaseInstanceId.getInstance().getInstanceId()
                              .addOnCompleteListener(task -> {
                                  if (!task.isSuccessful()) {
                                      Logger.d("getInstanceId failed - " + task.getException());
                                      return;
                                  }
                                  if (task.getResult() != null) {
                                      mToken = task.getResult().getToken();
                                      mPresenter.getNotificationList(mToken);
                                  }
                              });
        } else if(isHmsAvailable()) {
            // The HMS token request blocks, so it runs off the main thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The app id read from the AGConnect config is the first argument of the
                        // token request, with HCM as the scope.
                        String appId = AGConnectServicesConfig.fromContext(getApplicationContext()).getString("client/app_id");
                        String token = HmsInstanceId.getInstance(getApplicationContext()).getToken(appId, "HCM");
                        if (!TextUtils.isEmpty(token)) {
                            Logger.log("get hms token");
                            mToken = token;
                            // The presenter calls back into views, so the request is posted back
                            // to the main thread.
                            runOnUiThread(() -> mPresenter.getNotificationList(mToken));
                        }
                    } catch (ApiException e) {
                        Logger.log("get hms token failed, " + e);
                    }
                }
            }.start();
        }
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step, so a push opened while this screen
        // exists is routed like a fresh launch.
        setIntent(intent);
        readParameters(getIntent().getExtras());
    }

    @Override protected void onStart() {
        super.onStart();
        // Read on every start, so the banner and menu follow the stored setting each time the
        // screen returns.
        mNotificationEnabled = mSessionManager.isNotificationEnabled();

        // Registered only between onStart and onStop; a token broadcast while the screen is
        // stopped is not seen here.
        LocalBroadcastManager.getInstance(this)
                             .registerReceiver(mHmsPushServiceReceiver, new IntentFilter("onNewToken"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracking.trackPage(this, "Notifiche");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this)
                             .unregisterReceiver(mHmsPushServiceReceiver);
    }

    @Override protected void onDestroy()
    {
        if(mRecyclerView != null && mRecyclerView.getAdapter() != null){
            mRecyclerView.setAdapter(null);
        }
        super.onDestroy();
    }

    private void readParameters(Bundle extras) {
        if(extras != null) {
            // Tablets keep the extras and fetch the pushed notification by id; the extra must be
            // an Integer, since the cast unboxes it and throws otherwise. Phones forward any
            // non-null extras unchanged to the detail screen.
            if(isTablet()) {
                tabletBundle = extras;
                if(tabletBundle.get("PUSH_NOTIFICATION_ID") != null) {
                    int id = (int)tabletBundle.get("PUSH_NOTIFICATION_ID");
                    mPresenter.getNotification(id);
                }
            } else {
                Navigator.goTo(this, Navigator.SCREEN_NOTIFICATION_DETAIL, extras);
            }
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_notification, menu);

        // Only the action that flips the current state is shown; enableBox calls
        // invalidateOptionsMenu so this runs again after each change.
        menu.findItem(R.id.notification_enable_action).setVisible(!mNotificationEnabled);
        menu.findItem(R.id.notification_disable_action).setVisible(mNotificationEnabled);

        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.notification_disable_action:
                mPresenter.unsubscribeToPush(mToken);
                break;

            case R.id.notification_enable_action:
                mPresenter.subscribeToPush(mToken);
                break;
        }

        return true;
    }

    @Override public void showNotifications(GetNotificationListResponse data) {
        setupRecyclerView(data.getNotificationList());
        // The enable banner appears only while notifications are off, and tapping it subscribes
        // with the current token.
        mEnableNotificationContainer.setVisibility(mNotificationEnabled ? View.GONE :
                View.VISIBLE);
        mEnableNotificationContainer.setOnClickListener(v -> mPresenter.subscribeToPush(mToken));
        if (mMoreButton != null) mMoreButton.setText(getString(R.string.notification_detail_more));
    }

    @Override public void showNotification(GetNotificationResponse data) {
        String tag = NotificationDetailFragment.class.getSimpleName();
        // The fragment is built from the stored push extras, not from the response; the response
        // only supplies the link behind the more button.
        setFragment(NotificationDetailFragment.newInstance(tabletBundle),
                R.id.activity_notification_detail,
                false,
                tag);

        // In this class the request that leads here comes only from the tablet branch of
        // readParameters.
        mDetail.setVisibility(View.VISIBLE);

        Notification.Link link = data.getNotification().getLink();
        // A link turns the more button on and opens the browser screen through showBrowser;
        // without one the button is hidden so an earlier link's listener is not left showing.
        if (link != null) {
            View.OnClickListener onClickListener = v -> showBrowser(link.getUrl());
            mMoreButton.setVisibility(View.VISIBLE);
            mMoreButton.setOnClickListener(onClickListener);
        } else {
            mMoreButton.setVisibility(View.GONE);
        }
    }

    @Override public void onError(int statusCode)
    {
        // On a 400 with a known token, the token is registered and registerTokenSuccess then
        // reloads the list. Other codes, or a null token, are ignored here. registerToken shows
        // its own unhandled failures, so a failed registration does not re-enter this branch.
        if(statusCode == 400 && mToken != null) {
            PostRegisterTokenRequest request = new PostRegisterTokenRequest(mToken);
            mPresenter.registerToken(request);
        }
    }

    @Override public void registerTokenSuccess()
    {
        // The reload reaches the server only because mData is still null after the failed load; a
        // cached list would be shown instead.
        mPresenter.getNotificationList(mToken);
    }

    @Override public void enableBox(boolean enable) {
        // Persists the choice in the session as well as in the field, so the next onStart reads
        // the same value.
        Tracking.trackEventSelectContent("Notifiche abilitate: " + enable, null, this);
        mEnableNotificationContainer.setVisibility(enable ? View.GONE :
                View.VISIBLE);
        mSessionManager.setNotificationEnabled(enable);
        mNotificationEnabled = enable;

        // Rebuilds the options menu so the enable and disable actions swap.
        invalidateOptionsMenu();
    }

    @Override public void onItemClick(View view, int position) {
        Notification notification = mNotificationAdapter.getItem(position);
        Tracking.trackEventSelectContent("Notifica selezionata: " + notification.getId(), null, this);

        // Carries only the clicked notification, which both the tablet pane and the phone detail
        // screen receive.
        Bundle bundle = new Bundle(1);
        bundle.putSerializable("com.garbevex.tivusat.extra.EXTRA_NOTIFICATION", notification);

        if(isTablet()) {
            String tag = NotificationDetailFragment.class.getSimpleName();
            setFragment(NotificationDetailFragment.newInstance(bundle),
                    R.id.activity_notification_detail,
                    false,
                    tag);
            // The pane reads the shared notification now, before it is marked read below.
            getSupportFragmentManager().executePendingTransactions();

            mDetail.setVisibility(View.VISIBLE);

            Notification.Link link = notification.getLink();
            if (link != null) {
                View.OnClickListener listener = v -> showBrowser(link.getUrl());
                mMoreButton.setVisibility(View.VISIBLE);
                mMoreButton.setOnClickListener(listener);
            } else {
                mMoreButton.setVisibility(View.GONE);
            }
        } else {
            Navigator.goTo(this, Navigator.SCREEN_NOTIFICATION_DETAIL, bundle);
        }

        // Runs after either branch, so the row is marked read whether it opened in the pane or on
        // its own screen, and notifyItemChanged rebinds just that row.
        notification.setRead(true);
        mNotificationAdapter.notifyItemChanged(position);
    }


    private void setupRecyclerView(List<Notification> data) {
        // A null or empty list shows the empty view instead; otherwise the list is made visible
        // with a vertical layout manager.
        if (data != null && data.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
            // The adapter is built on the first non-empty list and then kept; later calls only set
            // the same instance on the RecyclerView again.
            if(mNotificationAdapter == null) {
                Logger.d("mNotificationAdapter == null");
                mNotificationAdapter = new NotificationAdapter(this, data, this);
            } else {
                Logger.d("mNotificationAdapter != null");
            }
            mRecyclerView.setAdapter(mNotificationAdapter);

        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    private void showBrowser(String url) {
        if (TextUtils.isEmpty(url)) {
            showMessage(R.string.event_website_error);
            return;
        }

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url ="http://" + url;
        }

        Bundle bundle = new Bundle(2);
        bundle.putString("url", url);
        bundle.putBoolean("enable_landscape", isTablet());

        Navigator.goTo(this, Navigator.SCREEN_BROWSER, bundle);

        Tracking.trackEventSelectContent("Link selezionato: " + url, null, this);
    }

    @Override public void onBackPressed() {
        // On tablets with an open pane, back closes the pane and its button first; a second back,
        // or any back without a pane, leaves normally.
        if(mDetail != null) {
            if(mDetail.getVisibility() == View.VISIBLE) {
                mDetail.setVisibility(View.GONE);
                if(mMoreButton != null) mMoreButton.setVisibility(View.GONE);
            }
            else super.onBackPressed();
        }
        else super.onBackPressed();
    }



    @Override public int getLayout()
    {
        return R.layout.activity_notificationlist;
    }
}
