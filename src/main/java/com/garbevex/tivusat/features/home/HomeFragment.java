/*
 * Runs the home screen in one of two modes, chosen by the isLogged argument. Logged out, it shows
 * a single highlights row, a login banner and Facebook and Twitter login buttons. Logged in, it
 * shows a vertical list of widget sections that can be reordered by drag and refreshed by pulling.
 * HomePresenter fetches data and performs logins and answers through the view methods: a login
 * runs loginSuccess, then showUser, then push-token registration, then registerTokenSuccess.
 * Banners and their view counter live in SessionManager, and section edits gathered in
 * localSettings go to the host activity on pause.
 */
package com.garbevex.tivusat.features.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.BaseFragment;
import com.garbevex.tivusat.features.common.Utils;
import com.garbevex.tivusat.features.home.priv.HomePrivateAdapter;
import com.garbevex.tivusat.features.home.pub.HomeAdapter;
import com.garbevex.tivusat.features.menu.Navigator;
import com.garbevex.tivusat.features.registration.RegistrationActivity;
import com.garbevex.tivusat.injection.component.FragmentComponent;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import selvitec.lib.mvp.Constants;
import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.data.model.FacebookUser;
import selvitec.lib.mvp.data.remote.message.GetSettingsResponse;
import selvitec.lib.mvp.data.remote.message.GetUserResponse;
import selvitec.lib.mvp.data.remote.message.GetWidgetListResponse;
import selvitec.lib.mvp.data.remote.message.GetWidgetResponse;
import selvitec.lib.mvp.data.remote.message.PostRegisterTokenRequest;
import selvitec.lib.mvp.data.remote.model.Banner;
import selvitec.lib.mvp.data.remote.model.Event;
import selvitec.lib.mvp.data.remote.model.Widget;
import selvitec.lib.mvp.data.remote.model.WidgetData;
import selvitec.lib.mvp.injection.module.GlideApp;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.ViewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeFragment extends BaseFragment implements HomeContract.View, HomeCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Contract for the host activity, checked in onAttach: it receives the edited section list
     * when the fragment pauses, and every item the user taps.
     */
    public interface Callback {
        void onUpdatePreferences(GetSettingsResponse response);
        void onClick(Event event);
    }

    /**
     * Widget type value that, on a phone in logged-out mode, makes the first widget display as a
     * two-column grid instead of a horizontal row.
     */
    public static final String HIGHLIGHT = "highlight";

    /**
     * Read from the arguments in onAttach, before init uses it to pick the mode.
     */
    private boolean isLogged;
    @Inject HomePresenter mPresenter;
    @Inject SessionManager mSessionManager;
    /**
     * These four views are found through the activity each time init, setupBanner or
     * setupRecyclerView runs; only mSwipeRefresh is bound by the view binding.
     */
    RecyclerView mRecyclerView;
    View mBannerContainer;
    AppCompatImageView mBannerImage;
    ViewGroup mHomeContainer;
    @BindView(R.id.home_swiperefresh) SwipeRefreshLayout mSwipeRefresh;

    /**
     * Set by a section delete, a drag or setItemsChanged; while true, onPause sends localSettings
     * to the host.
     */
    private boolean itemsChanged;
    private HomePrivateAdapter homePrivateAdapter;

    /**
     * Widget list from the latest showHighlights; onDeleteSection removes entries from this same
     * list before telling the adapter to redraw.
     */
    private List<Widget> itemList;
    /**
     * Copy of itemList without its first widget, so that widget never reaches the preferences. It
     * is created on first use, replaced on each drag, and a deleted section stays in it,
     * unchecked.
     */
    private ArrayList<Widget> localSettings;
    private Callback mCallback;
    /**
     * Created fresh for each login attempt; onActivityResult forwards results to whichever of
     * these is non-null.
     */
    private CallbackManager mCallbackManager;
    private TwitterAuthClient client;

    /**
     * Profile parsed from the Facebook Graph reply; newSocialUser reuses it to prefill
     * registration.
     */
    private FacebookUser mFacebookUser;

    /**
     * isLogged goes through the arguments bundle, so a fragment that the system recreates keeps it.
     */
    public static HomeFragment newInstance(boolean isLogged) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle args = new Bundle(1);
        args.putBoolean("isLogged", isLogged);
        homeFragment.setArguments(args);
        return homeFragment;
    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() is used without a null check, so the fragment has to be created through
        // newInstance.
        isLogged = getArguments().getBoolean("isLogged");
        if (context instanceof Callback) {
            mCallback = (Callback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement Callback");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // init runs here, not earlier, because it needs the bound swipe layout and the activity's
        // inflated views.
        init();
    }

    private void init() {
        if (isLogged) {
            // On tablets the private layout is inflated and replaces everything in the activity's
            // home_container; on phones the fragment's own layout is used.
            if(isTablet()) {
                View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.fragment_home_private, null, false);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mHomeContainer = getBaseActivity().findViewById(R.id.home_container);
                if (mHomeContainer != null) {
                    mHomeContainer.removeAllViews();
                    mHomeContainer.addView(view);
                }
            }
            // The login call-to-action banner has no purpose once logged in, so it is hidden.
            mBannerContainer = getBaseActivity().findViewById(R.id.banner_cta_container);
            if (mBannerContainer != null) {
                mBannerContainer.setVisibility(View.GONE);
            }
            // Pull-to-refresh exists only in logged-in mode; onRefresh runs init again, which
            // fetches the highlights anew.
            mSwipeRefresh.setEnabled(true);
            mSwipeRefresh.setProgressBackgroundColorSchemeResource(R.color.primary);
            mSwipeRefresh.setColorSchemeResources(R.color.white);
            mSwipeRefresh.setOnRefreshListener(this);
            // The device class string tells the presenter which highlights to return; the answer
            // arrives in showHighlights.
            mPresenter.getPrivateHighlights(isTablet() ? "Tablet" : "Smartphone");
        } else {
            if (isTablet()) {
                View view = View.inflate(getBaseActivity(), R.layout.fragment_home_public, null);
                mHomeContainer = getBaseActivity().findViewById(R.id.home_container);
                if (mHomeContainer != null) {
                    mHomeContainer.removeAllViews();
                    mHomeContainer.addView(view);
                }
            }

            mBannerContainer = getBaseActivity().findViewById(R.id.banner_cta_container);

            // The result of findViewById is used directly, so the logged-out layout has to contain
            // both login buttons.
            getBaseActivity().findViewById(R.id.login_facebook).setOnClickListener(v -> doFacebookLogin());
            getBaseActivity().findViewById(R.id.login_twitter).setOnClickListener(v -> customLoginTwitter());

            mPresenter.getPublicHighlights(isTablet() ? "Tablet" : "Smartphone");
            // Refresh is switched off in logged-out mode, and any spinner left from an earlier
            // logged-in refresh is stopped first.
            mSwipeRefresh.setRefreshing(false);
            mSwipeRefresh.setEnabled(false);

            if (mBannerContainer != null) {
                mBannerContainer.setVisibility(View.VISIBLE);
                // Tapping the banner records the selection with both tracking services, then opens
                // the login screen.
                mBannerContainer.setOnClickListener(v -> {
                    Tracking.trackEventSelectContent("Selezione login da CTA homepage", null, getActivity());
                    getBaseActivity().logFbEvent("Selezione login da CTA homepage");
                    Navigator.goTo(getBaseActivity(), Navigator.SCREEN_LOGIN);
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume with a stored banner list counts one view; setupBanner then uses the count
        // to pick which banner to show.
        if (mSessionManager.getBanner() != null) {
            mSessionManager.incrBannerCount();
        }
        setupBanner();
        // Registra la pagina
        if(isLogged) {
            Tracking.trackPage(getBaseActivity(), "Homepage privata");
        } else {
            Tracking.trackPage(getBaseActivity(), "Homepage pubblica");
        }
        // The receiver is registered here and unregistered in onPause, so new HMS tokens are
        // handled only while the fragment is in the foreground.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity).registerReceiver(mHmsPushServiceReceiver, new IntentFilter("onNewToken"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (itemsChanged) {
            // If nothing was edited through delete or drag but the flag was set from outside, the
            // list is built here from itemList.
            if (localSettings == null) {
                localSettings = new ArrayList<>(itemList);
                localSettings.remove(0);
            }
            if (mCallback != null) mCallback.onUpdatePreferences(new GetSettingsResponse(localSettings));
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(mHmsPushServiceReceiver);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the callback makes the null checks in onPause and onClick skip the host after
        // detach.
        mCallback = null;
    }

    @Override
    public void showHighlights(GetWidgetResponse widgetResponse) {
        setupRecyclerView(widgetResponse.getWidgetList());
        // The banner list is saved when none is stored yet or when bannerChanged finds a
        // difference; a null list is saved as empty, and setupBanner then hides the image.
        if (mSessionManager.getBanner() == null || bannerChanged(widgetResponse.getBannerList())) {
            mSessionManager.saveBanner(widgetResponse.getBannerList() != null ? widgetResponse.getBannerList() : new ArrayList<>());
        }
        setupBanner();
    }

    /**
     * Returns true for a null or empty list, and otherwise when some new banner has no
     * Banner.equals match in the stored list. For example, stored [A] and new [A, B] gives true
     * because B is not found. The caller checks that a stored list exists before calling.
     */
    private boolean bannerChanged(List<Banner> bannerList) {

        if (bannerList == null || bannerList.size() == 0) return true;

        boolean changed = false;
        List<Banner> bannerNow = mSessionManager.getBanner();

        for (Banner bannerNew : bannerList) {
            boolean found = false;
            for (Banner banNow : bannerNow) {
                if (banNow.equals(bannerNew)) {
                    found = true;
                    break;
                }
            }
            // changed is overwritten on each pass, but the loop breaks on the first true, so one
            // missing banner decides the result.
            changed = !found;
            if (changed) break;
        }
        return changed;
    }

    private void setupBanner() {
        mBannerImage = getBaseActivity().findViewById(R.id.banner_image);

        List<Banner> banner = mSessionManager.getBanner();

        if (banner != null && banner.size() > 0) {
            // A count of 0 is raised to 1 before getBannerFromCount runs, so the thresholds there
            // start from 1.
            if (mSessionManager.getBannerCount() == 0) {
                mSessionManager.incrBannerCount();
            }

            mBannerImage.setVisibility(View.VISIBLE);
            // Corners are rounded by 3 dp, converted to pixels.
            MultiTransformation<Bitmap> multi = new MultiTransformation<>(
                    new RoundedCornersTransformation(ViewUtil.dpToPx(3), 0));
            final Banner banner1 = getBannerFromCount(banner);

            GlideApp.with(this)
                    .load(banner1.getHorizontal_image())
                    .apply(RequestOptions.bitmapTransform(multi)
                    .placeholder(R.drawable.placeholder_evento))
                    .into(mBannerImage);

            // A click handler is attached only when the chosen banner has a URL; it opens the
            // in-app browser with that URL and allows landscape on tablets.
            if (!Utils.StringUtil.isNullOrEmpty(banner1.getUrl()))
                mBannerImage.setOnClickListener(v -> {
                    Tracking.trackEventSelectContent("Banner: " + banner1.getUrl(), null, getActivity());
                    Bundle args = new Bundle(2);
                    args.putString("url", banner1.getUrl());
                    args.putBoolean("enable_landscape", isTablet());
                    Navigator.goTo(getBaseActivity(), Navigator.SCREEN_BROWSER, args);
                });
            // The count resets when it reaches exactly 10, so banner choice repeats in cycles of
            // ten views.
            if (mSessionManager.getBannerCount() == 10) {
                mSessionManager.resetBannerCount();
            }
        } else {
            mBannerImage.setVisibility(View.GONE);
        }
    }

    /**
     * Looks only at the first two banners and shows the one with the higher presence while the
     * view count is at most presence / 10. Example: presences 30 and 70 give a threshold of 7, so
     * counts 1 to 7 show the 70 banner and counts 8 to 10 show the 30 banner, roughly matching
     * presence as a percentage. With one banner, that banner is always returned.
     */
    private Banner getBannerFromCount(List<Banner> banner) {
        Banner lower = banner.get(0);
        Banner higher = null;
        if (banner.size() >= 2) {
            higher = banner.get(1);
        }

        if (higher != null) {
            // mi assicuro che lower sia quello con presence minore
            if (lower.getPresence() >= higher.getPresence()) {
                Banner swap = lower;
                lower = higher;
                higher = swap;
            }
            int presence = higher.getPresence();
            int num = presence / 10;
            int diff = (int) (Math.floor(num));

            if (mSessionManager.getBannerCount() <= diff) {
                return higher;
            }
        }
        return lower;
    }

    @Override
    public void loadMore(Widget widget, GetWidgetListResponse widgetListResponse) {
        // The widget keeps the full list too, so a later rebind of its row shows it.
        widget.setWidgetDataList(widgetListResponse.getEventList());
        // The adapter gets the new events so that only this section's row is refreshed.
        homePrivateAdapter.setDataset(widget, widgetListResponse.getEventList());
    }

    void doFacebookLogin() {
        // A new callback is registered before each login; the SDK's answer reaches it through
        // onActivityResult.
        initLoginWithFacebook();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    /**
     * Handles the local "onNewToken" broadcast; the token in its "token" extra is registered with
     * the server, tagged "HUAWEI".
     */
    private BroadcastReceiver mHmsPushServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String token = bundle.getString("token");
            if (token != null && !TextUtils.isEmpty(token)) {
                Logger.d("Registering hms token from onNewToken: " + token);
                final PostRegisterTokenRequest request = new PostRegisterTokenRequest(token, "HUAWEI");
                mPresenter.registerToken(request);
            }
        }
    };

    private void initLoginWithFacebook() {
        mCallbackManager = CallbackManager.Factory.create();
        // When login succeeds, a Graph "me" request asks for the id and name fields. Its reply is
        // parsed into FacebookUser with the Gson instance from the base fragment, given the access
        // token, and sent to the presenter.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Bundle parameters = new Bundle(1);
                parameters.putString("fields", "id,name,first_name,last_name");
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        (object, response) -> {
                            try {
                                mFacebookUser = mGson.fromJson(object.toString(), FacebookUser.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // The finally block sends the login to the presenter whether or
                                // not parsing threw.
                                mFacebookUser.setFacebookToken(loginResult.getAccessToken().getToken());
                                mPresenter.doFacebookLogin(mFacebookUser);
                            }
                        });
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Logger.log("FB CANCEL");
            }

            @Override
            public void onError(FacebookException exception) {
                Logger.log("FB " + exception.toString());
            }
        });
    }

    public void customLoginTwitter() {

        // A new client is created for each attempt; onActivityResult forwards results to it.
        client = new TwitterAuthClient();
        client.authorize(getBaseActivity(), new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {

                TwitterSession session = result.data;

                TwitterAuthToken authToken = session.getAuthToken();

                Logger.d("twitter login for user " + session.getUserId());

                // The Twitter user id and the text form of the auth token go to the presenter,
                // which reports back through loginSuccess or onError.
                mPresenter.doTwitterLogin(String.valueOf(session.getUserId()), authToken.toString());
            }

            @Override
            public void failure(TwitterException exception) {
                // On failure the pending authorization is cancelled and the user sees a short
                // toast.
                client.cancelAuthorize();
                Toast.makeText(getBaseActivity(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. RESULT_CODE_LOGIN_WITH_FACEBOOK comes back from the
        // registration screen opened by newSocialUser, and triggers a fresh Facebook login.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constants.ActivityResultCode.RESULT_CODE_LOGIN_WITH_FACEBOOK) {
                doFacebookLogin();
            } else {
                if (mCallbackManager != null)
                    mCallbackManager.onActivityResult(requestCode, resultCode, data);

                if (client != null)
                    client.onActivityResult(requestCode, resultCode, data);
            }
        }
        // super is called for every result, whether or not the code above handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onError(Throwable error) {
        try {
            // The base activity turns the throwable into an error code. -1 shows no dialog, and a
            // social-registration code opens registration instead of a dialog.
            int errCode = getBaseActivity().getErrorCode(error);
            if (errCode == Constants.Error.SOCIAL_REGISTRATION_NEEDED) {
                newSocialUser();
            }
            else if(errCode != -1) {
                super.getBaseActivity().showErrorDialog(errCode);
            }
        } catch (Exception e) {
            // Any exception while handling the error is only printed, so onError never throws.
            e.printStackTrace();
        }
    }

    private void newSocialUser() {

        final String userToString = mGson.toJson(mFacebookUser);

        Intent i = new Intent(getBaseActivity(), RegistrationActivity.class);
        // The registration screen is started for result with RESULT_CODE_LOGIN_WITH_FACEBOOK,
        // matching the check in onActivityResult.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // After a Twitter login mFacebookUser can be null; the user extra is then left out, but
        // the social-registration flags are still set.
        if (mFacebookUser != null) i.putExtra("com.garbevex.tivusat.extra.EXTRA_FACEBOOK_USER", userToString);
        i.putExtra("com.garbevex.tivusat.extra.EXTRA_SOCIAL_REGISTRATION", true);
        i.putExtra("com.garbevex.tivusat.extra.EXTRA_SOCIAL_REGISTRATION_CTA", true);
        startActivityForResult(i, Constants.ActivityResultCode.RESULT_CODE_LOGIN_WITH_FACEBOOK);
    }

    @Override
    public void loginSuccess(String type) {
        // type is put into both the tracking event and the Facebook event name; the user is then
        // fetched, and the answer reaches showUser.
        Tracking.trackEventLogin(type, getActivity());
        getBaseActivity().logFbEvent("Login " + type + " da CTA homepage");
        mPresenter.getUser();
    }

    @Override
    public void showUser(GetUserResponse response) {
        // Salvo il profilo utente in sessione
        mSessionManager.login(response.getProfile());
        // Google Play services are tried first and HMS second. A Firebase token is registered
        // without a platform tag, an HMS token with "HUAWEI", and either success ends in
        // registerTokenSuccess.
        if (isGmsAvailable()) {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            Logger.d("getInstanceId failed - " + task.getException());
                            return;
                        }
                        if (task.getResult() != null) {
                            // Get new Instance ID token
                            String token = task.getResult().getToken();
                            Logger.d("Token: " + token);
                            final PostRegisterTokenRequest request = new PostRegisterTokenRequest(token);
                            mPresenter.registerToken(request);
                        }
                    });
        } else if (isHmsAvailable()) {
            // The HMS token is fetched off the main thread
            new Thread() {
                @Override
                public void run() {
                    try {
                        FragmentActivity activity = getActivity();
                        // The fragment can be detached before the thread runs; with no activity,
                        // no token is fetched.
                        if (activity == null) {
                            return;
                        }
                        // The app id comes from the AppGallery Connect config and is needed to
                        // request the token.
                        String appId = AGConnectServicesConfig.fromContext(activity).getString("client/app_id");
                        String token = HmsInstanceId.getInstance(activity).getToken(appId, "HCM");
                        if(!TextUtils.isEmpty(token)) {
                            Logger.log("get hms token:" + token);
                            Logger.log("Registering token to server");
                            final PostRegisterTokenRequest request = new PostRegisterTokenRequest(token, "HUAWEI");
                            // The presenter is called back on the UI thread, not on this worker
                            // thread.
                            activity.runOnUiThread(() -> mPresenter.registerToken(request));
                        }
                    } catch (ApiException e) {
                        Logger.log("get hms token failed, " + e);
                    }
                }
            }.start();
        }
    }

    @Override
    public void registerTokenSuccess() {
        // A token refreshed ("onNewToken") while logged out is no login.
        if (!mSessionManager.isLogged()) return;
        // Screens that listen for ACTION_LOGIN learn of the login; this screen is then replaced by
        // home.
        LocalBroadcastManager.getInstance(getBaseActivity()).sendBroadcast(new Intent("com.garbevex.tivusat.action.ACTION_LOGIN"));
        Navigator.goToAndClose(this, Navigator.SCREEN_HOME);
    }

    private void setupRecyclerView(List<Widget> widgetList) {
        mRecyclerView = getBaseActivity().findViewById(R.id.fragment_home_highlights);
        itemList = widgetList;

        if (!isLogged) {
            // Only the first widget is shown to a user who is not logged in.
            if (itemList != null && itemList.size() >= 1) {

                Widget homeWidget = itemList.get(0);
                // A phone showing a "highlight" widget uses a two-column grid. A tablet, or any
                // other widget type, uses a horizontal row. A null or empty list leaves the
                // RecyclerView as it was.
                if (!isTablet() && homeWidget.getType().equals(HIGHLIGHT)) {
                    GridLayoutManager layoutManager =  new GridLayoutManager(getBaseActivity(), 2);
                    mRecyclerView.setHasFixedSize(true);
                    mRecyclerView.setLayoutManager(layoutManager);
                    HomeAdapter pubHomeAdapter = new HomeAdapter(getBaseActivity(), homeWidget.getWidgetDataList(), ViewUtil.getChannelColor("home"), isTablet(), this);
                    mRecyclerView.setAdapter(pubHomeAdapter);
                } else {
                    mRecyclerView.setHasFixedSize(true);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.HORIZONTAL, false);
                    mRecyclerView.setLayoutManager(linearLayoutManager);
                    HomeAdapter pubHomeAdapter = new HomeAdapter(getBaseActivity(), homeWidget.getWidgetDataList(), ViewUtil.getChannelColor("home"), isTablet(), this);
                    mRecyclerView.setAdapter(pubHomeAdapter);
                }
            }
        } else {
            mRecyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL,false);
            mRecyclerView.setLayoutManager(linearLayoutManager);

            // init adapter
            homePrivateAdapter = new HomePrivateAdapter(getBaseActivity(), itemList, mRecyclerView, ViewUtil.getChannelColor("home"), isTablet(), this);
            mRecyclerView.setAdapter(homePrivateAdapter);
            homePrivateAdapter.attachToRecyclerView(mRecyclerView);
            homePrivateAdapter.enableLongPressDrag(true);
        }
        // Nested scrolling is turned off in both modes.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onClick(String widgetTitle, WidgetData widgetData) {
        // A null title is tracked as a highlight; any other title is tracked as a programme inside
        // that widget.
        if (widgetTitle == null) {
            Tracking.trackEventViewItem("Highlight: " + widgetData.toString(), null, getActivity());
        } else {
            Tracking.trackEventViewItem("Programma: " + widgetData.toString(), "Widget: " + widgetTitle, getActivity());
        }
        if(mCallback != null) mCallback.onClick(widgetData);
    }

    /**
     * Unchecks the matching entry in localSettings and removes the widget from itemList. Example:
     * itemList [W0, W5, W7] and deleting W7 leave localSettings [W5, W7 unchecked] and itemList
     * [W0, W5]. The first widget is never in localSettings, so deleting it changes neither list.
     */
    @Override
    public void onDeleteSection(Widget widget) {
        if (localSettings == null) {
            localSettings = new ArrayList<>(itemList);
            localSettings.remove(0);
        }
        for (Widget local : localSettings) {
            if (widget.getWidgetId() == local.getWidgetId()) {
                local.setChecked(false);
                itemList.remove(widget);
            }
        }
        homePrivateAdapter.notifyDataSetChanged();
        itemsChanged = true;
    }

    @Override
    public void onDragged() {
        itemsChanged = true;
        // A fresh copy is taken so the saved list follows the new order.
        localSettings = new ArrayList<>(itemList);
        localSettings.remove(0);
    }

    @Override
    public void onLoadMore(Widget widget) {
        mPresenter.loadMore(widget);
    }

    @Override
    public void onScrolling(boolean enable) {
        // The adapter calls this to switch long-press drag off and on around scrolling.
        homePrivateAdapter.enableLongPressDrag(enable);
    }

    @Override
    public void onRefresh() {
        init();
        // The spinner stops right away, not when the new highlights arrive.
        mSwipeRefresh.setRefreshing(false);
    }

    /**
     * Lets the host set or clear the flag that makes onPause send the section list.
     */
    public void setItemsChanged(boolean itemsChanged) {
        this.itemsChanged = itemsChanged;
    }
}
