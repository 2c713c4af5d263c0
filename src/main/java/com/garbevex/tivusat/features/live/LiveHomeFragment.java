/*
 * Shows two event lists, current and prime-time, as the pages of a tabbed pager fed by
 * LiveHomePresenter. After the view is created, init asks for current events with the prime-time
 * flag set. showEventsNow then builds the first page and requests prime-time events, and
 * showEventsPrimetime builds the second page before wiring the adapter and tabs. Both pages share
 * mFragmentList, so the current list is index 0 and prime time is index 1, an order the tracking
 * switch relies on. Later responses update the existing pages through setNewList rather than
 * adding new ones.
 */
package com.garbevex.tivusat.features.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.PaginatorFragment;
import com.garbevex.tivusat.features.common.TivuTabProvider;
import com.garbevex.tivusat.features.common.Utils;
import com.garbevex.tivusat.injection.component.FragmentComponent;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import selvitec.lib.mvp.data.remote.message.GetEventListResponse;
import selvitec.lib.mvp.features.common.TivuFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class LiveHomeFragment extends PaginatorFragment implements LiveHomeContract.View, LiveHomeDetailFragment.Callback {

    @Inject
    LiveHomePresenter mPresenter;

    @BindView(R.id.live_home_tab)
    SmartTabLayout mTabLayout;

    @BindView(R.id.live_home_viewpager)
    ViewPager mViewPager;

    private PaginatorAdapter mPaginatorAdapter;
    /**
     * Pages in pager order; the adapter reads this list directly, so its order fixes the tab
     * order. init creates it only when null, so pages added earlier stay in it.
     */
    private List<PaginatorFragment> mFragmentList;
    /**
     * Null until the first current-events response; after that, responses refresh this page
     * instead of adding another.
     */
    private LiveHomeDetailFragment mNowDetailFragment;
    private LiveHomeDetailFragment mPrimetimeDetailFragment;

    public static LiveHomeFragment newInstance() {
        return new LiveHomeFragment();
    }

    public static LiveHomeFragment newInstance(String pageName) {
        LiveHomeFragment live = new LiveHomeFragment();
        live.setPageName(pageName);

        return live;
    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * CUSTOM TRACK
         */
        Tracking.trackPage(getActivity(), "Ora in onda");
    }

    /**
     * Passing true makes the first load chain into the prime-time request, and the pager is built
     * only when both responses have arrived. If the current request fails, no prime-time request
     * is made and the pager gets no adapter.
     */
    private void init() {
        if(mFragmentList == null)
            mFragmentList = new ArrayList<>();
        mPresenter.getEventsNow(retrieveDayData(), true);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        // A refetch happens only on a tablet while the fragment is showing.
        super.setUserVisibleHint(visible);
        if (this.isVisible() && isTablet()) {
            if (visible) {
                mPresenter.getEventsNow(retrieveDayData(), true);
            }
        }
    }
    /**
     * Each call adds another page-change listener. It is called on the first prime-time response
     * and again for a recreated view.
     */
    public void refreshPaginatorFragmentList() {
        // With two pages, a limit of 2 keeps every page alive while switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        // Each call makes a fresh adapter on the child fragment manager, so the pages are nested
        // in this fragment.
        mPaginatorAdapter = new PaginatorAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPaginatorAdapter);
        mTabLayout.setVisibility(View.VISIBLE);
        mTabLayout.setCustomTabView(new TivuTabProvider(getBaseActivity(), R.layout.tivu_tab, R.id.tab_label, R.id.tab_icon));
        // This must follow setAdapter, because the tab strip builds its tabs from the adapter's
        // page titles, which come from each page's getPageName.
        mTabLayout.setViewPager(mViewPager);
        mPaginatorAdapter.notifyDataSetChanged();



        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                /**
                 * CUSTOM TRACK
                 */
                switch (position) {
                    // Positions follow the mFragmentList order: 0 is the current page and 1 is
                    // prime time. Other positions are not tracked.
                    case 0:
                        Tracking.trackPage(getActivity(), "Ora in onda");
                        break;
                    case 1:
                        Tracking.trackPage(getActivity(), "Stasera in tv");
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public void showEventsNow(GetEventListResponse getEventListResponse, boolean isPrimeTime) {
        // The page is created on the first response only, and the response reaches the detail
        // fragment as a serializable argument under the event extra key.
        if(mNowDetailFragment == null ){
            Bundle bundle = new Bundle(1);
            bundle.putSerializable("com.garbevex.tivusat.extra.EXTRA_EVENT", getEventListResponse);
            mNowDetailFragment = LiveHomeDetailFragment.newInstance(bundle, getString(R.string.homepage_live));
            mNowDetailFragment.setCallback(this);
            mFragmentList.add(mNowDetailFragment);
        } else {
            mNowDetailFragment.setNewList(getEventListResponse);
        }
        // The flag is true from init and from the tablet refetch, and false from onRefresh, so
        // refreshing the current page alone does not reload prime time.
        if(isPrimeTime)
            mPresenter.getEventsPrimeTime(retrieveDayData());
    }

    @Override
    public void showEventsPrimetime(GetEventListResponse getEventListResponse) {
        // The first prime-time response is the point where both pages are in the list, so the
        // pager is built here.
        if(mPrimetimeDetailFragment == null ){
            Bundle bundle = new Bundle(1);
            bundle.putSerializable("com.garbevex.tivusat.extra.EXTRA_EVENT", getEventListResponse);
            mPrimetimeDetailFragment = LiveHomeDetailFragment.newInstance(bundle, getString(R.string.homepage_prime_time));
            mPrimetimeDetailFragment.setCallback(this);
            mFragmentList.add(mPrimetimeDetailFragment);

            this.refreshPaginatorFragmentList();
        } else {
            mPrimetimeDetailFragment.setNewList(getEventListResponse);
            // A recreated view has a new pager, still without an adapter.
            if (mViewPager.getAdapter() == null)
                this.refreshPaginatorFragmentList();
        }
    }

    @Override
    public void onRefresh(String title) {
        // The page is identified by the title it was created with. Any non-null title other than
        // the live one reloads prime time, and a null title does nothing.
        if(title != null){
            if(title.equals(getString(R.string.homepage_live)))
                mPresenter.getEventsNow(retrieveDayData(), false);
            else
                mPresenter.getEventsPrimeTime(retrieveDayData());
        }
    }

    /**
     * Here we check if the user's clock is between 00:00 and 06:00, if so we return the previous day
     */
    private String retrieveDayData() {
        // The calendar uses the device's default time zone; the locale does not change it.
        Calendar calendarItalian = Calendar.getInstance(Locale.ITALY);
        if(Utils.DateTimeUtil.isBetweenMidnightAndSixAM()) {
            // For example, at 02:00 on day 15 the day becomes 14. On day 1 it becomes 0, which a
            // lenient Calendar rolls to the last day of the previous month.
            calendarItalian.set(Calendar.DAY_OF_MONTH, calendarItalian.get(Calendar.DAY_OF_MONTH) - 1);
        }
        long date = calendarItalian.getTimeInMillis();
        calendarItalian.setTimeInMillis(date);

        // The same year-month-day string feeds both the current and the prime-time fetches.
        return Utils.DateUtil.getFormatDate(calendarItalian.getTime(), "yyyy-MM-dd");
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_live_home;
    }

    private class PaginatorAdapter extends TivuFragmentStatePagerAdapter {

        PaginatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentList.get(position).getPageName();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Returns zero while the list is null, that is, before init has created it.
            return mFragmentList != null ? mFragmentList.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every page as gone on notifyDataSetChanged, so
            // it drops each page and requests it again from getItem.
            return PagerAdapter.POSITION_NONE;
        }

    }
}
