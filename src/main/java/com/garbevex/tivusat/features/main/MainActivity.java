/*
 * Hosts the main screen. It swaps the home, live and search fragments in one container from a
 * footer menu, and keeps a privacy panel in front until the stored profile records consent. When
 * there is no consent, onCreate shows the panel and holds back init. Accepting goes through the
 * presenter to success(), which saves the consent and then runs init. init shows the first-access
 * dialog, loads the home fragment and registers a push token with the presenter, through Firebase
 * when Google services are present and otherwise through HMS. Later HMS tokens arrive as local
 * "onNewToken" broadcasts, which are received only between onStart and onStop.
 */
package com.garbevex.tivusat.features.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.common.Macros;
import com.garbevex.tivusat.features.event.EventFragment;
import com.garbevex.tivusat.features.home.HomeFragment;
import com.garbevex.tivusat.features.live.LiveHomeFragment;
import com.garbevex.tivusat.features.menu.NavigationDrawerActivity;
import com.garbevex.tivusat.features.menu.Navigator;
import com.garbevex.tivusat.features.search.SearchFragment;
import com.garbevex.tivusat.injection.component.ActivityComponent;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.data.remote.message.CheckResponse;
import selvitec.lib.mvp.data.remote.message.GetSettingsResponse;
import selvitec.lib.mvp.data.remote.message.GetUnreadNotificationResponse;
import selvitec.lib.mvp.data.remote.message.PostRegisterTokenRequest;
import selvitec.lib.mvp.data.remote.model.Event;
import selvitec.lib.mvp.data.remote.model.Profile;
import selvitec.lib.mvp.features.common.FooterMenuLayout;
import selvitec.lib.mvp.features.common.MessageDialog;
import selvitec.lib.mvp.util.Logger;

import javax.inject.Inject;

public class MainActivity extends NavigationDrawerActivity implements MainContract.View, HomeFragment.Callback,
        FooterMenuLayout.OnFooterMenuButtonClick {

  /**
   * Static and overwritten by every onCreate with the display width in pixels, so it holds the
   * value from the most recently created instance.
   */
  public static int screenWidth;
  private final String HMS_TAG = "HMS TAG";

  private MessageDialog firstDialog;
  private boolean isFromReminders;
  /**
   * Saved in the instance state, so a dialog that was open before the activity was recreated is
   * shown again.
   */
  private boolean isShowingDialog;
  /**
   * Set by registerTokenSuccess and by showUnreadNotification, and read in onStart.
   */
  private boolean mGetUnreadNotificationSuccess;
  private HomeFragment mHomeFragment;
  private SearchFragment mSearchFragment;
  private LiveHomeFragment mLiveHomeFragment;

  @BindView(R.id.privacy_container) View mPrivacy;
  @BindView(R.id.privacy_webview) WebView mPrivacyWebView;
  @BindView(R.id.privacy_accept) Button mPrivacyAccept;
  @BindView(R.id.privacy_decline) Button mPrivacyDecline;
  @BindView(R.id.activity_main_bottom_navigation) FooterMenuLayout mNavigationView;

  private BroadcastReceiver mHmsPushServiceReceiver;

  /**
   * Both are null when the constructor runs; the receiver reads mPresenter only when a broadcast
   * arrives, and it is registered only in onStart.
   */
  @Inject MainPresenter mPresenter;
  @Inject SessionManager mSessionManager;

  /**
   * The receiver is built once, so onStart registers and onStop unregisters the same instance.
   */
  public MainActivity() {
    mHmsPushServiceReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        final String newToken = intent.getExtras().getString("token");

        // Empty tokens are ignored. The "HUAWEI" tag sets these requests apart from Firebase
        // tokens, which use the one-argument constructor.
        if (newToken != null && !TextUtils.isEmpty(newToken)) {
          Log.d(HMS_TAG, "Registering hms token from onNewToken");

          PostRegisterTokenRequest postRegisterTokenRequest = new PostRegisterTokenRequest(newToken,"HUAWEI");

          mPresenter.registerToken(postRegisterTokenRequest);
        }
      }
    };
  }

  @Override
  protected void inject(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      isShowingDialog = savedInstanceState.getBoolean("IS_SHOWING_DIALOG", false);
      // In a recreated instance firstDialog is still null, so the restored flag alone meets
      // createDialog's condition.
      if (isShowingDialog) {
        createDialog();
      }
    }
    if (!isTablet()) {
      initActionBar(R.drawable.ic_menu);
    }
    initBottomNavigation();
    initPrivacy();
    mSessionManager.setChannelList(null);
    Profile profile = mSessionManager.getProfile();
    // With no stored profile the gate is skipped and init runs at once; with a profile lacking
    // consent, the panel blocks back navigation and init waits for success().
    if (profile != null && !profile.hasPrivacy()) {
      mPrivacy.setVisibility(View.VISIBLE);
      canGoBack(false);
    } else {
      init(null);
    }
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    screenWidth = displayMetrics.widthPixels;
  }

  private void initBottomNavigation() {
    mNavigationView.setOnFooterMenuButtonClick(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putBoolean("IS_SHOWING_DIALOG", isShowingDialog);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (firstDialog != null && !firstDialog.isDismissed()) {
      firstDialog.dismiss();
    }
  }

  private void createDialog() {
    // Shows on the first access, or to restore a dialog after recreation. Example: a fresh install
    // shows it and marks first access done; after a rotation the restored flag and the null
    // firstDialog show it again. When init then calls this again, firstDialog is already set, so
    // no second dialog appears.
    if (mSessionManager.isFirstAccess() || (isShowingDialog && firstDialog == null)) {
      final MessageDialog.CloseCallback callback = messageDialog -> isShowingDialog = false;

      final MessageDialog.ButtonCallback buttonCallback = new MessageDialog.ButtonCallback() {

        @Override
        public void onPositive(MessageDialog dialog) {
          // Both buttons dismiss the dialog and clear the flag, so it is not restored later; they
          // differ only in tracking label and destination.
          Tracking.trackEventViewItem("Registrazione", "Claim installazione app", MainActivity.this);
          Navigator.goTo(MainActivity.this, Navigator.SCREEN_REGISTRATION);
          dialog.dismiss();
          isShowingDialog = false;
        }

        @Override
        public void onNegative(MessageDialog dialog) {
          Tracking.trackEventViewItem("App tour", "Claim installazione app", MainActivity.this);
          Navigator.navigateTo(MainActivity.this, 6);
          dialog.dismiss();
          isShowingDialog = false;
        }
      };
      firstDialog = showMessageDialog(Macros.DIALOG_DISCOVERY, getString(R.string.homepage_claim_title), getString(R.string.homepage_claim), getString(R.string.claim_registration_title), getString(R.string.info_app_tour), buttonCallback, callback, false);
      isShowingDialog = true;
      mSessionManager.setFirstAccessDone();

    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // A null intent keeps the current one; the reminders flag read here is consumed in onResume.
    if (intent != null) {
      setIntent(intent);
    }
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      isFromReminders = extras.getBoolean("com.garbevex.tivusat.extra.EXTRA_QUERY", false);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    Profile profile = mSessionManager.getProfile();
    if (profile != null && !profile.hasPrivacy()) {
      Tracking.trackPage(this, "Landing page GDPR");
    }
    // Favorites opens another screen instead of a fragment, so on return the footer selection goes
    // back to home.
    if (mNavigationView.getSelectedItemId() == R.id.layout_footer_menu_favorites) {
      mNavigationView.setSelectedItemId(R.id.layout_footer_menu_home);
    }
    // Shows the live fragment once per reminders intent; the flag is cleared so later resumes stay
    // where they are.
    if (isFromReminders) {
      showLiveHomeFragment(true);
      isFromReminders = false;
    }

    invalidateOptionsMenu();
  }

  @Override
  protected void onStart() {
    super.onStart();

    if (mGetUnreadNotificationSuccess) {
      registerTokenSuccess();
    }
    // Listens only for local broadcasts with the "onNewToken" action; tokens sent while the
    // activity is stopped are not received here.
    LocalBroadcastManager.getInstance(this).registerReceiver(mHmsPushServiceReceiver, new IntentFilter("onNewToken"));
  }

  @Override
  protected void onStop() {
    super.onStop();
    LocalBroadcastManager.getInstance(this).unregisterReceiver(mHmsPushServiceReceiver);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {

    // On tablets no menu is inflated, but true is still returned.
    if (!isTablet()) {
      getMenuInflater().inflate(R.menu.menu_home, menu);
    }
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.notification_menu) {
      Navigator.goTo(this, Navigator.SCREEN_NOTIFICATION_LIST);
      return true;
    } else {
      super.onOptionsItemSelected(item);
    }
    return false;
  }

  // GDPR
  private void initPrivacy() {
    // Accepting is handled by the presenter, which later reaches success(). Declining hides the
    // panel and runs the logout path, which rebuilds the home fragment.
    mPrivacyWebView.getSettings().setJavaScriptEnabled(true);
    mPrivacyWebView.setBackgroundColor(Color.TRANSPARENT);
    mPrivacyWebView.loadUrl("https://services.tvguide.example/app/gdpr");
    mPrivacyAccept.setOnClickListener(v -> mPresenter.acceptPrivacy());
    mPrivacyDecline.setOnClickListener(v -> {
      Tracking.trackEventSelectContent("Mancato consenso normativa GDPR", null, this);
      mPrivacy.setVisibility(View.GONE);
      onIntentActionLogout();
    });
  }

  @Override
  protected void attachView() {
    mPresenter.onAttach(this);
  }

  @Override
  protected void detachPresenter() {
    mPresenter.onDetach();
  }

  /**
   * Shows the home screen and sets up push notifications.
   */
  @Override
  public void init(CheckResponse checkResponse) {
    // Order: dialog, home fragment, then push registration. It runs from onCreate when consent
    // already exists, or from success() once it is given.
    createDialog();
    showHomeFragment(false);
    initPushNotification();

    if (checkResponse != null && (checkResponse.isForce() || !checkResponse.getLink().isEmpty())) {
      Bundle extras = new Bundle(2);
      extras.putString("title", checkResponse.getTitle());
      extras.putString("url", checkResponse.getLink());
    }
  }

  private void initPushNotification() {
    // Google services win when both are present, so HMS is tried only without them. A failed
    // Firebase task is logged and registers nothing.
    if (isGmsAvailable()) {
      FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
        if (!task.isSuccessful()) {
          Logger.d("getInstanceId failed - " + task.getException());
          return;
        }

        if (task.getResult() != null) {
          String deviceToken = task.getResult().getToken();
          PostRegisterTokenRequest postRegisterTokenRequest = new PostRegisterTokenRequest(deviceToken);
          mPresenter.registerToken(postRegisterTokenRequest);
        }
      });
    } else if (isHmsAvailable()) {

      // HmsInstanceId.getToken blocks, so it runs on a new thread, and the presenter is then
      // called on the UI thread through runOnUiThread. An empty token registers nothing here; the
      // onNewToken receiver handles tokens sent later.
      new Thread() {
        @Override
        public void run() {
          try {
            String appId = AGConnectServicesConfig.fromContext(getApplicationContext()).getString("client/app_id");
            String token = HmsInstanceId.getInstance(getApplicationContext()).getToken(appId, "HCM");
            if(!TextUtils.isEmpty(token)) {
              Log.d(HMS_TAG, "get hms token");

              Log.d(HMS_TAG, "Registering token to server");
              PostRegisterTokenRequest postRegisterTokenRequest = new PostRegisterTokenRequest(token,"HUAWEI");
              runOnUiThread(() -> mPresenter.registerToken(postRegisterTokenRequest));
            }
          } catch (ApiException e) {
            Log.d(HMS_TAG, "get hms token failed, " + e);
          }
        }
      }.start();
    }
  }

  @Override
  public void registerTokenSuccess() {
    mGetUnreadNotificationSuccess = true;
  }

  @Override
  public void showUnreadNotification(GetUnreadNotificationResponse response) {
    // The count is stored in the session first, so listeners that react to the update broadcast
    // read the new value; then the options menu is redrawn.
    mSessionManager.setNotificationCount(response.getNotifications());

    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.garbevex.tivusat.action.ACTION_UPDATE_NOTIFICATION_COUNT"));

    showUnreadNotification(response.getNotifications());

    mGetUnreadNotificationSuccess = true;
  }

  private void showUnreadNotification(int count) {
    invalidateOptionsMenu();
  }

  @Override
  public void success() {
    // getProfile is used without a null check; the panel that leads here is shown only when a
    // profile exists. Consent is written back through setProfile, then the init skipped in
    // onCreate runs and back navigation is enabled again.
    Tracking.trackEventSelectContent("Consenso normativa GDPR", null, this);
    Profile profile = mSessionManager.getProfile();
    profile.setPrivacy(true);
    mSessionManager.setProfile(profile);
    mPrivacy.setVisibility(View.GONE);
    init(null);
    canGoBack(true);

  }

  @Override
  public void saveSettings(GetSettingsResponse response) {
    // The home fragment's change flag is cleared before other listeners are told through the
    // settings broadcast.
    if (mHomeFragment != null) {
      mHomeFragment.setItemsChanged(false);
    }
    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.garbevex.tivusat.action.ACTION_UPDATE_SETTINGS"));
  }

  @Override
  public void onNavigationItemSelected(View view) {
    // Home, live and search rebuild their fragment only when not already selected, so tapping the
    // current tab does nothing. Favorites sends logged-out users to login. The menu item toggles
    // the drawer.
    switch (view.getId()) {
      case R.id.layout_footer_menu_favorites:
        if (!mSessionManager.isLogged()) {
          Navigator.goTo(this, Navigator.SCREEN_LOGIN);
          Tracking.trackEventSelectContent("Selezione login da menu home", null, this);
        } else {
          Bundle extras = new Bundle(1);
          extras.putBoolean("reminders", true);
          Navigator.goTo(this, Navigator.SCREEN_MYTIVUON, extras);
          Tracking.trackEventSelectContent("Selezione promemoria da menu home", null, this);
        }
        break;
      case R.id.layout_footer_menu_home:
        if (mNavigationView.getSelectedItemId() != R.id.layout_footer_menu_home) {
          showHomeFragment(false);
          Tracking.trackEventSelectContent("Selezione hompage su menu home", null, this);
        }
        break;
      case R.id.layout_footer_menu_live:
        if (mNavigationView.getSelectedItemId() != R.id.layout_footer_menu_live) {
          showLiveHomeFragment(false);
          Tracking.trackEventSelectContent("Selezione ora in onda da menu home", null, this);
        }
        break;
      case R.id.layout_footer_menu_menu:
        if (isDrawerOpened()) {
          closeDrawer();
        } else {
          openDrawer();
        }
        break;
      case R.id.layout_footer_menu_notification:
        Navigator.goTo(this, Navigator.SCREEN_NOTIFICATION_LIST);
        break;
      case R.id.layout_footer_menu_search:
        if (mNavigationView.getSelectedItemId() != R.id.layout_footer_menu_search) {
          showSearchFragment();
          Tracking.trackEventSelectContent("Selezione cerca da menu home", null, this);
        }
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results go to the home fragment only while it is added to the activity.
    if (mHomeFragment != null && mHomeFragment.isAdded()) {
      mHomeFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  protected void onIntentActionLogin() {
    super.onIntentActionLogin();
    // Rebuilds home for the new login state, and shows the privacy panel again when the newly
    // logged profile lacks consent.
    showHomeFragment(false, true);
    if (mSessionManager.getProfile() != null && !mSessionManager.getProfile().hasPrivacy()) {
      mPrivacy.setVisibility(View.VISIBLE);
      canGoBack(false);
    }
  }

  @Override
  protected void onIntentActionLogout() {
    super.onIntentActionLogout();
    showHomeFragment(false, true);
  }

  private void showHomeFragment(boolean fromDragAndDrop, boolean fromIntent) {
    if (fromDragAndDrop) {
      Tracking.trackEventSelectContent("Drag&drop su widget homepage privata", null, this);
    }
    // Always creates a new instance with the current login state, so login, logout and settings
    // changes all show up. The footer is then set to home to match the replaced content.
    String backStateName = HomeFragment.class.getSimpleName();
    mHomeFragment = HomeFragment.newInstance(mSessionManager.isLogged());
    setFragment(mHomeFragment, R.id.home_content, false, backStateName);
    mNavigationView.setSelectedItemId(R.id.layout_footer_menu_home);
  }

  private void showHomeFragment(boolean fromDragAndDrop) {
    showHomeFragment(fromDragAndDrop, false);
  }

  private void showSearchFragment() {
    String backStateName = SearchFragment.class.getSimpleName();
    mSearchFragment = SearchFragment.newInstance();
    setFragment(mSearchFragment, R.id.home_content, false, backStateName);
    mNavigationView.setSelectedItemId(R.id.layout_footer_menu_search);
  }


  private void showLiveHomeFragment(boolean fromReminders) {
    String backStateName = LiveHomeFragment.class.getSimpleName();
    mLiveHomeFragment = LiveHomeFragment.newInstance();
    setFragment(mLiveHomeFragment, R.id.home_content, false, backStateName);
    mNavigationView.setSelectedItemId(R.id.layout_footer_menu_live);
  }

  @Override
  protected void onIntentActionUpdateSettings() {
    // Reloads home only while it is the selected tab; the reload is tracked as a drag-and-drop
    // change.
    if (mNavigationView.getSelectedItemId() == R.id.layout_footer_menu_home) {
      showHomeFragment(true);
    }
  }

  @Override
  public void onClick(Event event) {
    final Bundle extras = new Bundle(1);
    extras.putSerializable("com.garbevex.tivusat.extra.EXTRA_EVENT", event);
    // Tablets show the event in the side container next to the list, while phones open the event
    // screen. Either way the event travels as a serializable extra.
    if (isTablet()) {
      String name = EventFragment.class.getSimpleName();
      setFragment(EventFragment.newInstance(extras), R.id.event_detail_container, false, name);
      showTabletEvent();
    } else {
      Navigator.goTo(this, Navigator.SCREEN_EVENT, extras);
    }
  }

  @Override
  public void onUpdatePreferences(GetSettingsResponse getSettingsResponse) {
    mPresenter.updateSettings(getSettingsResponse);
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_home_menu;
  }
  
  @Override
  protected int getMenuItemId() {
    return 0;
  }
}
