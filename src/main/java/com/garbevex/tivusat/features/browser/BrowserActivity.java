/*
 * Hosts a BrowserFragment that shows a web page, with a menu item that opens the same URL in an
 * outside app. onCreate reads the intent extras. It adds the fragment only if none with its tag
 * exists yet, passing the whole extras bundle as the fragment's arguments. The URL and hide-header
 * flag kept from the extras then drive the options menu. The injected presenter is attached and
 * detached through the base activity hooks.
 */
package com.garbevex.tivusat.features.browser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.base.TivuBaseActivity;
import com.garbevex.tivusat.injection.component.ActivityComponent;

import javax.inject.Inject;

public class BrowserActivity extends TivuBaseActivity implements BrowserContract.View, BrowserFragment.Callback {

    /**
     * These key strings equal BrowserFragment's ARGUMENT_TITLE, ARGUMENT_URL, ARGUMENT_HIDE_HEADER
     * and ARGUMENT_ENABLE_LANDSCAPE. For example, an intent extra put under URL ("url") is read by
     * the fragment as ARGUMENT_URL.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String HIDE_HEADER = "hide_header";
    public static final String ENABLE_LANDSCAPE = "enable_landscape";

    protected String mTitle;
    protected String mData;

    /**
     * Filled from the extras in onCreate and read in onPrepareOptionsMenu. It stays false when the
     * intent has no extras.
     */
    private boolean mHideHeader;
    /**
     * Used only by openInBrowser, and stays null when the intent carries no extras.
     */
    private String mUrl;

    @Inject
    BrowserPresenter mPresenter;

    @BindView(R.id.browser_webview)
    ViewGroup mWebViewContainer;

    @Override
    protected void inject(ActivityComponent activityComponent) {
        // Hands this activity to the ActivityComponent built in
        // BaseActivity.createConfigPersistentComponent, which fills mPresenter.
        activityComponent.inject(this);
    }

    @Override
    protected void attachView() {
        // Attaches this activity as the presenter's view.
        mPresenter.onAttach(this);
    }

    @Override
    protected void detachPresenter() {
        // Detaches the view from the presenter.
        mPresenter.onDetach();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_browser;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(R.drawable.ic_back);

        final String TAG_FRAGMENT = BrowserFragment.class.getSimpleName();
        final FragmentManager fm = getSupportFragmentManager();
        // Looking up the fragment by tag is what stops a second BrowserFragment being added when
        // the activity is recreated after a configuration change.
        final Fragment fragment = fm.findFragmentByTag(TAG_FRAGMENT);

        // mUrl and mHideHeader are read on every creation, also when the fragment already exists.
        final Bundle args = getIntent().getExtras();
        if (args != null) {
            mUrl = args.getString(BrowserFragment.ARGUMENT_URL);
            mHideHeader = args.getBoolean(BrowserFragment.ARGUMENT_HIDE_HEADER, false);
            // Adding happens only when extras exist. An intent without extras leaves the container
            // empty.
            if (fragment == null) {
                // The fragment gets the same Bundle, so every fragment key in the extras, such as
                // data or show_prev_title, reaches it unchanged.
                setFragment(BrowserFragment.newInstance(args), R.id.browser_webview, false, TAG_FRAGMENT);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_browser, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // With hide_header true in the extras, the external-browser item is hidden. For example,
        // hide_header=true gives setVisible(false).
        menu.findItem(R.id.external_browser).setVisible(!mHideHeader);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Handled here and consumed by returning true.
            case R.id.external_browser:
                openInBrowser();
                return true;
            default:
                super.onOptionsItemSelected(item);
                return false;
        }
    }

    private void openInBrowser() {
        try {
            // Uri.parse of a null mUrl and a missing handler app both throw. The catch turns
            // either case into a logged stack trace, and nothing else happens.
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
