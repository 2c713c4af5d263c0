/*
 * Shows one channel's schedule as a horizontal strip of channels above a pager of day tabs. The
 * channel and the channel list come from the launching Intent extras. The list is read from a JSON
 * extra if one is given, otherwise from the SessionManager cache, and otherwise it is fetched
 * through the presenter and arrives in showChannels. setupRecyclerView and setupViewPager both
 * locate the current channel by its id. Tapping another channel updates the title, tracks the
 * event and rebuilds the pager for the new id, and the current id is saved in the instance state
 * along with the adapter's checked position.
 */
package com.garbevex.tivusat.features.channel.detail;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.TivuBaseActivity;
import com.garbevex.tivusat.features.common.TivuTabProvider;
import com.garbevex.tivusat.features.common.Utils;
import com.garbevex.tivusat.injection.component.ActivityComponent;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.data.remote.message.GetChannelListResponse;
import selvitec.lib.mvp.data.remote.model.Channel;
import selvitec.lib.mvp.features.common.FancyRecyclerView.ItemClickListener;
import selvitec.lib.mvp.features.common.TivuFragmentStatePagerAdapter;
import selvitec.lib.mvp.util.Formatter;
import selvitec.lib.mvp.util.Logger;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ChannelDetailActivity extends TivuBaseActivity
        implements ChannelDetailContract.View, ItemClickListener {
    /**
     * Key for the current channel id in the saved state; readParameters reads it back.
     */
    private static final String BUNDLE_CURRENT_CHANNEL_ID = "BUNDLE_CURRENT_CHANNEL_ID";
    @Inject
    ChannelDetailPresenter mPresenter;
    @Inject
    SessionManager mSessionManager;
    /**
     * Read from the extras with "Canali" as the default; it picks the page name tracked on open
     * and can be rewritten in onItemClick.
     */
    private String trackingCategory;

    @BindView(R.id.channeldetail_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.channeldetail_tab)
    SmartTabLayout mTabLayout;

    @BindView(R.id.channeldetail_list)
    RecyclerView mRecyclerView;

    private ChannelAdapter mChannelAdapter;

    private int mCurrentChannelId;
    private Channel mCurrentChannel;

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
    public int getLayout() {
        return R.layout.activity_channeldetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(R.drawable.ic_back);
        setToolbarTitle(R.string.channeldetail_title);

        Bundle extras = getIntent().getExtras();
        // Runs after the toolbar setup, because a channel extra replaces the generic title set
        // just above.
        readParameters(extras, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Clears the adapter before super.onDestroy; the null checks cover a screen whose list was
        // never set up.
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.setAdapter(null);
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that after recreation readParameters prefers this id over the channel in the
        // extras, which matters when the user has tapped another channel.
        outState.putInt(BUNDLE_CURRENT_CHANNEL_ID, mCurrentChannelId);
        if (mChannelAdapter != null) mChannelAdapter.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Has an effect only when readParameters already built the adapter from the extras or the
        // cache. A list still loading from the presenter keeps the position computed from the
        // saved id.
        if (mChannelAdapter != null) mChannelAdapter.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void showChannels(GetChannelListResponse response) {
        // The strip and the pager are built from the same list, so the indexes found by
        // searchChannel agree.
        setupRecyclerView(response.getChannelList());
        setupViewPager(response.getChannelList());
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is an index into the adapter's list, so getItem maps the tap to its Channel.
        Channel channel = mChannelAdapter.getItem(position);
        // Tapping the channel already shown changes nothing.
        if (channel.getId() == mCurrentChannelId) return;

        mCurrentChannel = channel;
        setToolbarTitle(mCurrentChannel.getName());

        // Only "Guida TV" changes the category, to "Canali"; every other value is kept as it is.
        switch (trackingCategory) {
            case "Canali preferiti":

                break;
            case "Guida TV":
                trackingCategory = "Canali";
                break;
        }
        Tracking.trackEventSelectContent("Canale selezionato: " + channel.getName(), null, this);

        // The id must be set before populateViewPager, because the new pager adapter reads
        // mCurrentChannelId for every schedule page.
        mCurrentChannelId = channel.getId();
        populateViewPager(channel.isCatchup(), position);
    }

    private void readParameters(Bundle extras, Bundle savedInstanceState) {
        // With no extras nothing is set up and the strip and pager stay empty.
        if (extras != null) {
            trackingCategory = extras.getString("com.garbevex.tivusat.extra.EXTRA_CATEGORY_ID", "Canali");
            if (!trackingCategory.equals("Canali preferiti"))
                Tracking.trackPage(this, "Dettaglio canale");
            else
                Tracking.trackPage(this, "Dettaglio canale preferito");
            mCurrentChannel = (Channel) extras.getSerializable("com.garbevex.tivusat.extra.EXTRA_CHANNEL_ID");
            if (mCurrentChannel != null) {
                mCurrentChannelId = mCurrentChannel.getId();
                setToolbarTitle(mCurrentChannel.getName());
            }

            // The saved id overrides the id from the extras; -1 is returned only when the key is
            // missing.
            if (savedInstanceState != null) {
                mCurrentChannelId = savedInstanceState.getInt(BUNDLE_CURRENT_CHANNEL_ID, -1);
            }

            // Without a known channel, neither the strip nor the pager is built.
            if (mCurrentChannelId == -1) return;

            // Sources are tried in order: the JSON extra, then the session cache, then a request
            // whose result comes back through showChannels.
            String channelsJson = extras.getString("com.garbevex.tivusat.extra.EXTRA_CHANNELS");
            if (channelsJson == null) {
                List<Channel> cached = mSessionManager.getChannelList();
                if (cached == null) {
                    mPresenter.getChannels();
                } else {
                    setupRecyclerView(cached);
                    setupViewPager(cached);
                }
            } else {
                // Gson needs a Type token to keep the Channel element type of the generic list.
                Type listType = new TypeToken<Collection<Channel>>() {
                }.getType();
                List channels = mGson.fromJson(channelsJson, listType);
                setupRecyclerView(channels);
                setupViewPager(channels);
            }
        }
    }

    private void setupRecyclerView(List channels) {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The adapter is created only once, so a later call reuses it and does not pick up the new
        // list.
        if (mChannelAdapter == null) {
            Logger.d("mChannelAdapter == null");

            // checkedPosition is -1 when the id is not in the list, which leaves no row checked.
            int checkedPosition = searchChannel(channels, mCurrentChannelId);
            mChannelAdapter = new ChannelAdapter(this, channels, checkedPosition, this);
        } else {
            Logger.d("mChannelAdapter != null");
        }

        mRecyclerView.setAdapter(mChannelAdapter);
    }

    private void setupViewPager(List channels) {
        // Reads the current channel's catchup flag through its index, so the current id must be
        // present in the list.
        int checkedPosition = searchChannel(channels, mCurrentChannelId);
        boolean catchup = ((Channel) channels.get(checkedPosition)).isCatchup();

        setupViewPager();
        populateViewPager(catchup, checkedPosition);
    }

    private void setupViewPager() {
        // Keeps up to 14 pages alive on each side of the current one, which covers every tab of
        // the 14-day layout.
        mViewPager.setOffscreenPageLimit(14);
    }

    private void populateViewPager(boolean catchup, int position) {
        // These localized yesterday, today and tomorrow labels are written over the matching day
        // names by TabPagerAdapter.
        String[] titles = new String[3];
        titles[0] = getString(R.string.channeldetail_yesterday);
        titles[1] = getString(R.string.channeldetail_today);
        titles[2] = getString(R.string.channeldetail_tomorrow);
        // A new adapter is built on each call and bound to the current channel id, so every page
        // it creates is for that channel.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), titles, false, mCurrentChannelId);

        mViewPager.setAdapter(pagerAdapter);
        // Drops the listeners of the channel shown before; the tabs and the tracking add theirs again.
        mViewPager.clearOnPageChangeListeners();
        TivuTabProvider tabProvider = new TivuTabProvider(
                this,
                R.layout.tivu_tab,
                R.id.tab_label);
        mTabLayout.setCustomTabView(tabProvider);
        mTabLayout.setViewPager(mViewPager);
        // After each rebuild the pager starts again on the first tab.
        mViewPager.setCurrentItem(0);
        // Scrolls the strip so the selected channel appears as the third visible item: position 5
        // puts item 3 at the left edge. Positions 0 and 1 need no scroll.
        if (position > 1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(position - 2, 0);
        }

        // The page index is passed to retrieveDayData as the day offset, so the tracked date is
        // the same as the date in that page's fragment arguments.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Tracking.trackEventSelectContent("Canale : " + mCurrentChannel.toString() + " - Data selezionata: " + retrieveDayData(position), null, ChannelDetailActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Scans the list for the id and returns the first match, or -1 if there is none.
     */
    private int searchChannel(List<Channel> channeList, int channelId) {
        for (int n = 0; n < channeList.size(); n++) {
            if (channeList.get(n).getId() == channelId) return n;
        }
        return -1;
    }


    /**
     * Provides one ChannelScheduleFragment per day for a fixed channel id. Tab titles come from
     * the week helper, with relative labels written over some of the entries.
     */
    private class TabPagerAdapter extends TivuFragmentStatePagerAdapter {

        private final String[] mTabTitles;
        private final int mNumTabs;
        private final int mChannelId;

        TabPagerAdapter(FragmentManager fragmentManager, String[] tabTitles, boolean catchup, int channelId) {
            super(fragmentManager);
            mChannelId = channelId;


            Utils.DateUtil.CircualWeek circualWeek = new Utils.DateUtil.CircualWeek();

            // In the 14-day layout, indexes 6 to 8 become yesterday, today and tomorrow. In the
            // 7-day layout, indexes 0 and 1 become today and tomorrow, and the yesterday label
            // goes unused.
            if (catchup) {
                mTabTitles = circualWeek.get14Days();

                mTabTitles[6] = tabTitles[0];
                mTabTitles[7] = tabTitles[1];
                mTabTitles[8] = tabTitles[2];
                mNumTabs = 14;
            } else {
                mTabTitles = circualWeek.getDays();

                mTabTitles[0] = tabTitles[1];
                mTabTitles[1] = tabTitles[2];
                mNumTabs = 7;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the channel id and the date for its offset: position 2 asks for the
            // day two days after the base day.
            Bundle args = new Bundle(2);
            args.putInt("com.garbevex.tivusat.extra.EXTRA_CHANNEL_ID", mChannelId);

            args.putString("com.garbevex.tivusat.extra.EXTRA_DATE", retrieveDayData(position));

            return ChannelScheduleFragment.newInstance(args);
        }

        @Override
        public int getCount() {
            return mNumTabs;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }
    }

    /**
     * The base day is today, or yesterday between midnight and 6 AM, and dayOffset whole days are
     * added. For example, dayOffset=2 adds 172,800,000 ms. The product is int arithmetic and stays
     * in range only up to dayOffset=24, so 14 tabs fit.
     */
    private String retrieveDayData(int dayOffset) {
        Calendar today = Calendar.getInstance(Locale.ITALY);
        //In caso di Gestione offset per orario tra mezzanotte e le 6.00 della mattina
        if (Utils.DateTimeUtil.isBetweenMidnightAndSixAM()) {
            today.set(Calendar.DATE, today.get(Calendar.DATE) - 1);
        }
        today.setTimeInMillis(today.getTimeInMillis() + (dayOffset * 24 * 3600 * 1000));
        return Formatter.formatDateTimeForRequest(today.getTime());
    }
}
