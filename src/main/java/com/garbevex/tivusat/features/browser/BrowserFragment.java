/*
 * Shows a page in a WebView that it creates in code and puts inside a bound container. All
 * behaviour comes from the argument Bundle. onViewCreated reads the arguments, sets the toolbar
 * title, configures the WebView and loads either a URL or inline HTML. onStart and onStop set the
 * requested orientation. onPause takes transient audio focus, and onDestroyView gives that focus
 * back and destroys the WebView. No presenter is used, and the host is kept as Callback only when
 * it implements it.
 */
package com.garbevex.tivusat.features.browser;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.base.BaseFragment;
import com.garbevex.tivusat.injection.component.FragmentComponent;

public class BrowserFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Keys read from the arguments by readParameters. The first five share their string values
     * with BrowserActivity's extra keys.
     */
    public static final String ARGUMENT_TITLE = "title";
    public static final String ARGUMENT_URL = "url";
    public static final String ARGUMENT_DATA = "data";
    public static final String ARGUMENT_ENABLE_LANDSCAPE = "enable_landscape";
    public static final String ARGUMENT_HIDE_HEADER = "hide_header";
    public static final String ARGUMENT_SHOW_PREV_TITLE = "show_prev_title";
    public static final String ARGUMENT_ENABLE_TRANSPARENT_BG = "enable_transparent_bg";

    /**
     * The protected fields below are set by readParameters from the arguments before the view is
     * configured. With null arguments they keep Java defaults: null strings and false flags.
     */
    protected String mTitle;
    protected String mUrl;
    protected String mData;
    protected boolean mHideHeader;
    protected boolean mShowPrevTitle;
    protected boolean mEnableLandscape;
    protected boolean mEnableTransparentBg;
    /**
     * Created anew in each onViewCreated and set back to null by releaseWebView in onDestroyView.
     */
    protected WebView mWebView;

    @BindView(R.id.browser_webview)
    ViewGroup mWebViewContainer;

    /**
     * Set only when the context implements Callback, and cleared in onDetach.
     */
    private Callback mCallback;

    /**
     * One listener for every pause, so that the focus it holds is given back in onDestroyView.
     */
    private final MyOnAudioFocusChangeListener mFocusChangeListener = new MyOnAudioFocusChangeListener();

    /**
     * The bundle becomes this fragment's arguments, read later in onViewCreated.
     */
    public static BrowserFragment newInstance(Bundle args) {
        BrowserFragment fragment = new BrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        // Hands this fragment to the FragmentComponent built in
        // BaseFragment.createConfigPersistentComponent.
        fragmentComponent.inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement Callback leaves mCallback null.
        if (context instanceof Callback) {
            mCallback = (Callback) context;
        }
    }

    /**
     * Empty, because this fragment has no presenter to attach or detach.
     */
    @Override
    protected void attachView() {}

    @Override
    protected void detachPresenter() {}

    @Override
    protected int getLayout() {
        return R.layout.fragment_browser;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets the fragment take part in the host's options menu.
        setHasOptionsMenu(true);
        // Must come before any use of the fields below, since they are all filled here.
        readParameters(getArguments());

        // With the header shown, the toolbar shows mTitle. With it hidden and show_prev_title
        // false, the title is cleared. With both true, the toolbar keeps whatever title it already
        // had.
        if (!mHideHeader) {
            getBaseActivity().setToolbarTitle(mTitle);
        } else if (!mShowPrevTitle) {
            getBaseActivity().setToolbarTitle(null);
        }

        mWebView = new WebView(getActivity());
        // MATCH_PARENT in both directions makes the WebView fill the container.
        mWebViewContainer.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final int ANDROID_VERSION_CODE = Build.VERSION.SDK_INT;

        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links load inside this WebView instead of going to another
        // app.
        mWebView.setWebViewClient(new WebViewClient());

        if (mEnableTransparentBg) {
            // Lets the container background show through.
            mWebView.setBackgroundColor(Color.TRANSPARENT);
        }

        // A hook for subclasses, called after the base settings and before loading, so an override
        // can change them.
        setupWebView(mWebView);

        // A URL takes precedence. Inline data is loaded as UTF-8 HTML only when the url argument
        // is absent.
        if (mUrl != null) {
            mWebView.loadUrl(mUrl);
        } else {
            mWebView.loadData(mData, "text/html", "UTF-8");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // With landscape enabled the orientation may be unlocked; otherwise it is fixed to
        // portrait while the fragment is started.
        if (mEnableLandscape) {
            enableLandscape();
        } else {
            disableLandscape();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Take audio focus so that media played by the web page stops while paused
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // AUDIOFOCUS_GAIN_TRANSIENT asks other players to pause or duck until the focus is
        // abandoned in onDestroyView.
        audioManager.requestAudioFocus(mFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only screens that enabled landscape are reset here. Others were already set to portrait
        // in onStart.
        if (mEnableLandscape) {
            disableLandscape();
        }
    }

    @Override
    public void onDestroyView() {
        ((AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(mFocusChangeListener);
        // The WebView is released before super.onDestroyView, while the fragment still holds it.
        releaseWebView();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host, so it is not kept after detaching.
        mCallback = null;
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Empty by default; a subclass can override it to adjust the WebView before anything is
     * loaded.
     */
    protected void setupWebView(final WebView webView) {

    }

    private void readParameters(final Bundle args) {
        if (args != null) {
            mTitle = args.getString(ARGUMENT_TITLE);
            mUrl = args.getString(ARGUMENT_URL);
            mData = args.getString(ARGUMENT_DATA);
            mHideHeader = args.getBoolean(ARGUMENT_HIDE_HEADER, false);
            mShowPrevTitle = args.getBoolean(ARGUMENT_SHOW_PREV_TITLE, false);
            // Without the key, the default follows the device. For example, isTablet() true gives
            // mEnableLandscape true.
            mEnableLandscape = args.getBoolean(ARGUMENT_ENABLE_LANDSCAPE, isTablet());
            mEnableTransparentBg = args.getBoolean(ARGUMENT_ENABLE_TRANSPARENT_BG, false);
        }
    }

    private void enableLandscape() {
        // On tablets the orientation is left unchanged. On phones it is unlocked to
        // SCREEN_ORIENTATION_UNSPECIFIED.
        if (!isTablet()) {
            getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    private void disableLandscape() {
        // Fixes the host activity to portrait.
        getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void releaseWebView() {
        // The null check makes a second call do nothing, since mWebView is nulled at the end.
        if (mWebView != null) {
            mWebView.setTag(null);
            // Loading about:blank stops the current page before the child views are removed and
            // the WebView is destroyed.
            mWebView.loadUrl("about:blank");
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    public interface Callback {}

    /**
     * Ignores every focus change. Its only role is to be the same object passed to both
     * requestAudioFocus and abandonAudioFocus.
     */
    private static class MyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {

        }

    }
}
