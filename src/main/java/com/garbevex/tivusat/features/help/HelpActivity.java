/*
 * Shows the help screen as a four-tab pager: app tour, contact form, and two web pages shown in a
 * browser fragment. onCreate sets up a toolbar with a back arrow and a title, then builds the
 * pager. The pager's adapter creates each tab's fragment by position and labels it from a title
 * array. The activity has no presenter of its own, so its attach and detach hooks are empty.
 */
package com.garbevex.tivusat.features.help;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.BaseFragment;
import com.garbevex.tivusat.features.base.TivuBaseActivity;
import com.garbevex.tivusat.features.browser.BrowserFragment;
import com.garbevex.tivusat.features.common.TivuTabProvider;
import com.garbevex.tivusat.injection.component.ActivityComponent;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import selvitec.lib.mvp.features.common.TivuFragmentStatePagerAdapter;

public class HelpActivity extends TivuBaseActivity {
    @BindView(R.id.info_viewpager) ViewPager mViewPager;
    @BindView(R.id.info_tab) SmartTabLayout mTabLayout;

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(R.drawable.ic_back);
        setToolbarTitle(R.string.menu_item_help);
        setupViewPager();
    }

    @Override
    protected void attachView() { }

    @Override
    protected void detachPresenter() { }

    @Override
    public int getLayout() {
        return R.layout.activity_info;
    }

    private void setupViewPager() {
        // The title order must match the cases in getItem, where positions 0 to 3 give the tour,
        // contact, terms and guide tabs.
        final String[] titles = new String[] { getString(R.string.info_app_tour), getString(R.string.info_contactus), getString(R.string.info_terms), getString(R.string.info_la_tua_guida) };
        final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), titles);
        mViewPager.setAdapter(adapter);
        // With four pages, a limit of four keeps every page alive once it is created. Switching
        // tabs then does not rebuild the contact form or reload the web pages.
        mViewPager.setOffscreenPageLimit(4);
        // The custom tab view is set before setViewPager, which builds the tabs from the pager's
        // page titles.
        mTabLayout.setCustomTabView(new TivuTabProvider(this, R.layout.tivu_tab, R.id.tab_label));
        mTabLayout.setViewPager(mViewPager);
    }

    private class TabPagerAdapter extends TivuFragmentStatePagerAdapter {
        /**
         * Must equal the length of the title array and the number of cases in getItem.
         */
        private static final int NUM_PAGES = 4;
        private final String[] mTabTitles;

        TabPagerAdapter(@NonNull FragmentManager fragmentManager, String[] titles) {
            super(fragmentManager);
            this.mTabTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 3 fall through and return null; getCount keeps the pager from
            // asking for them.
            BaseFragment retFragment = null;
            Bundle bundle;
            switch (position) {
                case 0:
                    retFragment = HowToFragment.newInstance();
                    break;
                case 1:
                    retFragment = ContactUsFragment.newInstance();
                    break;
                case 2:
                    // Both web tabs use the same options and differ only in the address and the
                    // tracked page name. Landscape is enabled only when isTablet() is true.
                    bundle = new Bundle(4);
                    bundle.putString("url", "http://services.guide.example/privacy");
                    bundle.putBoolean("hide_header", true);
                    bundle.putBoolean("show_prev_title", true);
                    bundle.putBoolean("enable_landscape", isTablet());
                    bundle.putBoolean("enable_transparent_bg", true);
                    retFragment = BrowserFragment.newInstance(bundle);
                    // The page view is recorded when the pager asks for this fragment.
                    Tracking.trackPage(HelpActivity.this, "Informativa privacy");
                    break;
                case 3:
                    bundle = new Bundle(4);
                    bundle.putString("url", "http://services.guide.example/info");
                    bundle.putBoolean("hide_header", true);
                    bundle.putBoolean("show_prev_title", true);
                    bundle.putBoolean("enable_landscape", isTablet());
                    bundle.putBoolean("enable_transparent_bg", true);
                    retFragment = BrowserFragment.newInstance(bundle);
                    Tracking.trackPage(HelpActivity.this, "La tua guida");
                    break;
            }
            return retFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}
