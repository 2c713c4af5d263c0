/*
 * Hosts three tabbed pages in a ViewPager, with a SmartTabLayout as the tab strip: favorite
 * channels, reminders and preferences, in that order. onCreate reads the REMINDERS flag from the
 * launching intent before building the pager, so the pager can open on the reminders page. Page
 * switches are reported to Tracking by index, and a settings-update action is forwarded to the
 * preferences page. The fragment list, the tab titles and the adapter's page count must keep the
 * same length and order.
 */
package com.garbevex.tivusat.features.mytivuon;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.TivuBaseActivity;
import com.garbevex.tivusat.features.common.TivuTabProvider;
import com.garbevex.tivusat.features.mytivuon.favoritechannels.MytivuonFavoriteChannelsFragment;
import com.garbevex.tivusat.features.mytivuon.preferences.MytivuonPreferencesFragment;
import com.garbevex.tivusat.features.mytivuon.reminders.MytivuonReminderFragment;
import com.garbevex.tivusat.injection.component.ActivityComponent;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import selvitec.lib.mvp.features.common.TivuFragmentStatePagerAdapter;

import java.util.ArrayList;

public class MytivuonActivity extends TivuBaseActivity {

    /**
     * Intent extra key. A true boolean under it makes the screen open on the reminders tab (index
     * 1).
     */
    public static final String REMINDERS = "reminders";

    @BindView(R.id.mytivuon_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.mytivuon_tab)
    SmartTabLayout mTabLayout;

    /**
     * Built in setupViewPager; the adapter hands out these instances by position.
     */
    ArrayList<Fragment> mFragmentList;

    /**
     * Stays false when the intent has no extras or lacks the REMINDERS key.
     */
    private boolean goToReminders;

    @Override
    protected void attachView() {

    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void detachPresenter() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mytivuon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActionBar(R.drawable.ic_back);
        setToolbarTitle(R.string.menu_item_mytivuon);
        Bundle extras = getIntent().getExtras();
        // Must run before setupViewPager, which reads goToReminders to choose the starting page.
        readParameters(extras, savedInstanceState);
        setupViewPager();
    }

    /**
     * The starting page gets no onPageSelected call, so the reminders start is tracked here
     * instead, while that page still shows.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (goToReminders && mViewPager.getCurrentItem() == 1) {
            Tracking.trackPage(this, "Promemoria");
        }
    }

    private void readParameters(Bundle bundle, Bundle savedInstanceState) {
        if (bundle != null) {
            goToReminders = bundle.getBoolean(REMINDERS, false);
        }
    }

    private void setupViewPager() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(MytivuonFavoriteChannelsFragment.newInstance());
        mFragmentList.add(MytivuonReminderFragment.newInstance());
        mFragmentList.add(MytivuonPreferencesFragment.newInstance());
        String[] tabTitles = new String[]{ getString(R.string.mytivuon_favorite_channels),
                getString(R.string.mytivuon_promemoria),
                getString(R.string.mytivuon_settings)
        };
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles);
        mViewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every other page alive, so switching tabs does not
        // destroy and rebuild them.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setCustomTabView(new TivuTabProvider(this, R.layout.tivu_tab, R.id.tab_label));
        mTabLayout.setViewPager(mViewPager);

        // The page is selected here, before addOnPageChangeListener runs, which keeps this jump
        // from being tracked by both the listener and onResume.
        if (goToReminders) {
            mViewPager.setCurrentItem(1);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The names sent to Tracking follow the page order in setupViewPager; positions
                // outside 0 to 2 are not tracked.
                switch (position) {
                    case 0:
                        Tracking.trackPage(MytivuonActivity.this, "Canali preferiti");
                        break;
                    case 1:
                        Tracking.trackPage(MytivuonActivity.this, "Promemoria");
                        break;
                    case 2:
                        Tracking.trackPage(MytivuonActivity.this, "Preferenze");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onIntentActionUpdateSettings() {
        // Skips the refresh when setupViewPager has not yet built the list.
        if (mFragmentList == null || mFragmentList.size() < 2) {
            return;
        }

        // Index 2 is the preferences tab, per the order in setupViewPager. The pager's own fragment
        // is asked for, as after a recreation it shows restored fragments, not mFragmentList's.
        MytivuonPreferencesFragment fragment = (MytivuonPreferencesFragment) mViewPager.getAdapter().instantiateItem(mViewPager, 2);
        fragment.setRefresh();
    }

    /**
     * Serves pages from mFragmentList and titles from the array passed in. getCount is fixed, so
     * adding a page means updating NUM_PAGES, the list and the titles together.
     */
    private class TabPagerAdapter extends TivuFragmentStatePagerAdapter {
        private static final int NUM_PAGES = 3;
        private final String[] mTabTitles;

        TabPagerAdapter(FragmentManager fragmentManager, String[] tabTitles) {
            super(fragmentManager);
            mTabTitles = tabTitles;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws ArrayIndexOutOfBoundsException if the titles array is shorter than NUM_PAGES.
            return mTabTitles[position];
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }

}
