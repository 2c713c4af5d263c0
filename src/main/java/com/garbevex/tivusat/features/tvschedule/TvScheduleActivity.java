/*
 * Shows the TV schedule grid: a tab per day, a header of hours that scrolls sideways, a vertical
 * channel list and a WebView that renders the programmes. getChannels builds a 06:00-to-05:00 date
 * window and its page URL and asks the presenter for channels. showChannels fills the channel list
 * and loads that URL, and onPageFinished hides the loader, scrolls to the current time and places
 * the red time line. WebView scrolls move the header horizontally and the channel list vertically,
 * and channel list scrolls move the WebView, with currentX/currentY holding the shared position. A
 * time-tick receiver, registered between onStart and onStop, moves the time line each minute.
 */
package com.garbevex.tivusat.features.tvschedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.TivuBaseActivity;
import com.garbevex.tivusat.features.common.Utils;
import com.garbevex.tivusat.features.event.EventFragment;
import com.garbevex.tivusat.features.menu.Navigator;
import com.garbevex.tivusat.injection.component.ActivityComponent;

import selvitec.lib.mvp.data.remote.message.GetChannelListResponse;
import selvitec.lib.mvp.data.remote.model.Channel;
import selvitec.lib.mvp.features.common.CheckableTextView;
import selvitec.lib.mvp.features.common.ObservableScrollView;
import selvitec.lib.mvp.features.common.ObservableWebView;
import selvitec.lib.mvp.util.Logger;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class TvScheduleActivity extends TivuBaseActivity implements TvScheduleContract.View, ChannelList.OnChannelSelected {

    private static final String BUNDLE_SELECTED_DAY = "BUNDLE_SELECTED_DAY";

    /**
     * Minute offsets from the grid's first hour, which setupHeader labels 06. So 420 is 13:00, 840
     * is 20:00 and 1140 is 01:00 the next morning. They are indexed by slot position 0–3.
     */
    private static final int FIRST_SLOT = 0 ;
    private static final int SECOND_SLOT = 420;
    private static final int THIRD_SLOT = 840;
    private static final int FOURTH_SLOT = 1140;

    @Inject
    TvSchedulePresenter mPresenter;

    @BindView(R.id.tvschedule_days_tab)
    TabLayout mDaysTabLayout;

    @BindViews({R.id.tvschedule_time_0, R.id.tvschedule_time_1, R.id.tvschedule_time_2, R.id.tvschedule_time_3})
    List<CheckableTextView> mTimeTextViews;

    @BindView(R.id.tvschedule_body_header)
    ViewGroup mHeader;

    @BindView(R.id.tvschedule_channels_list)
    LinearLayout mChannelListContainer;

    @BindView(R.id.tvschedule_body_container)
    View mBodyContainer;

    @BindView(R.id.tvschedule_header_container)
    View mHeaderContainer;

    @BindView(R.id.tvschedule_channels_scrollview)
    ObservableScrollView mChannelListScrollView;

    @BindView(R.id.tvschedule_webview)
    ObservableWebView mWebView;

    @BindView(R.id.tvschedule_timeline)
    View mTimeLine;

    /**
     * Created in onCreate and registered only while the activity is started.
     */
    private BroadcastReceiver mTimeTickBroadcastReceiver;

    /**
     * An index into mTimeTextViews (0–3), not a minute value.
     */
    private int mSelectedTimeSlot;

    /**
     * The last scroll position applied to the WebView. Slot taps keep currentY and channel-list
     * scrolls keep currentX.
     */
    private int currentX, currentY;

    /**
     * Day offset from today (0 = today), also the selected tab position. It is set by getChannels
     * before the request is made.
     */
    private int mSelectedDay;

    /**
     * Built by getChannels and loaded only later, in showChannels.
     */
    private String mUrl;

    private boolean mIsLandscape;

    @Override
    public int getLayout() {
        return R.layout.activity_tvschedule;
    }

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
        setToolbarTitle(R.string.tvschedule_title);

        // Only the day survives recreation. The scroll position and time slot are recomputed by
        // _setNow once the page finishes loading.
        if (savedInstanceState != null) {
            mSelectedDay = savedInstanceState.getInt(BUNDLE_SELECTED_DAY, 0);
        }

        mTimeTickBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // ACTION_TIME_TICK arrives once a minute, so the time line moves in whole-minute
                // steps.
                if (Intent.ACTION_TIME_TICK.compareTo(intent.getAction()) == 0) {
                    setTimeLinePosition();
                }
            }
        };

        checkOrientation(getResources().getConfiguration().orientation);

        setupDaysTabLayout();

        setupHeader();

        setupTimeSlot();

        // A vertical scroll of the channel list moves the WebView to the same y and keeps its
        // current x.
        mChannelListScrollView.setOnScrollChangeListener((ObservableScrollView.OnScrollChangeListener) (view, x, y, oldx, oldy) -> scrollWebView(currentX, y));

        // Remote debugging of the page is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // The WebView drives both other views: its x goes to the hour header and its y to the
        // channel list, so the three stay aligned.
        mWebView.setOnScrollChangeListener((ObservableWebView.OnScrollChangeListener) (view, x, y, oldx, oldy) -> {
            TvScheduleActivity.this.currentX = x;
            TvScheduleActivity.this.currentY = y;

            scrollHeader(x);
            scrollChannelList(y);
        });

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // JavaScript is needed by the grid page, and the client set next handles taps on events
        // and the end of loading.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setBackgroundColor(Color.BLACK);
        mWebView.setWebViewClient(getWebViewClient());

        // Loads the restored day, or today on first start, because mSelectedDay defaults to 0.
        getChannels(mSelectedDay);

    }

    @Override
    public void onStart() {
        super.onStart();
        // This is always non-null here because onCreate assigns it. Register and unregister stay
        // paired between onStart and onStop.
        if(mTimeTickBroadcastReceiver != null) {
            registerReceiver(mTimeTickBroadcastReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracking.trackPage(this, "Guida TV" );
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mTimeTickBroadcastReceiver != null) {
            unregisterReceiver(mTimeTickBroadcastReceiver);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(BUNDLE_SELECTED_DAY, mSelectedDay);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        checkOrientation(newConfig.orientation);
    }

    @OnClick(R.id.tvschedule_now)
    void setNow() {
        // Today is loaded directly, then its tab is selected; the tab listener finds today already
        // loaded and doesn't load it again. If today is already shown, only the scroll changes.
        if(mSelectedDay != 0) {
            getChannels(0);
            mDaysTabLayout.getTabAt(0).select();
        } else {
            _setNow();
        }
    }

    @Override
    public void showChannels(final GetChannelListResponse getChannelListResponse) {

        // The loader stays visible until onPageFinished hides it.
        showLoading();

        ChannelList.setChannelList(mChannelListContainer, getChannelListResponse.getChannelList(), this);
        mWebView.loadUrl(mUrl);

    }

    @Override
    public void onChannelSelected(Channel channel) {
        Bundle parameters = new Bundle(2);
        // The channel travels as a Serializable under the channel-id key, along with a fixed
        // category label.
        parameters.putSerializable("com.garbevex.tivusat.extra.EXTRA_CHANNEL_ID", channel);
        parameters.putString("com.garbevex.tivusat.extra.EXTRA_CATEGORY_ID", "Guida TV");
        Navigator.goTo(this, Navigator.SCREEN_CHANNEL_DETAIL, parameters);
        Tracking.trackEventSelectContent("Canale selezionato: "+ channel.getName(), null, this);
    }

    private void checkOrientation(int orientation) {
        // Only the two explicit orientations change the flag, so any other value keeps the
        // previous one.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsLandscape = true;
        } else if(orientation == Configuration.ORIENTATION_PORTRAIT){
            mIsLandscape = false;
        }
    }

    private void setupDaysTabLayout() {
        Utils.DateUtil.CircualWeek circualWeek = new Utils.DateUtil.CircualWeek();

        // The first two labels are replaced with "today" and "tomorrow", so the array must hold at
        // least two days.
        String[] days = circualWeek.getDays();
        days[0] = getString(R.string.channeldetail_today);
        days[1] = getString(R.string.channeldetail_tomorrow);
        
        for(String day: days) {
            View tab = LayoutInflater.from(this).inflate(R.layout.tivu_tab, null);
            ((AppCompatTextView)tab.findViewById(R.id.tab_label)).setText(day);
            mDaysTabLayout.addTab(mDaysTabLayout.newTab().setCustomView(tab));
        }
        // The restored day's tab is selected before the listener is added; onCreate loads that day.
        mDaysTabLayout.getTabAt(mSelectedDay).select();

        mDaysTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int selectedDay = tab.getPosition();
                // Selecting a tab whose day is already loaded does nothing. This is what lets
                // setNow load today before selecting its tab.
                if(mSelectedDay != selectedDay) {
                    getChannels(selectedDay);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupHeader() {

        // Header cells map to hours starting at 06. Cells 0–17 show 06–23 and later cells wrap:
        // cell 18 is 00 and cell 23 is (23−24)+6 = 05.
        for (int i = 0; i < mHeader.getChildCount(); i++) {
            AppCompatTextView hour = mHeader.getChildAt(i).findViewById(R.id.tvschedule_header_hour);
            AppCompatTextView halfHour = mHeader.getChildAt(i).findViewById(R.id.tvschedule_header_half_hour);

            int hourInt = 0;
            if (i < 18) {
                hourInt = (i + 6);
            } else {
                hourInt = (i - 24) + 6;
            }

            // Locale.US keeps the two digits in ASCII whatever the device locale.
            hour.setText(String.format(getString(R.string._hour), String.format(Locale.US, "%02d", hourInt)));
            halfHour.setText(String.format(getString(R.string._half_hour),String.format(Locale.US, "%02d", hourInt)));
        }
    }

    private void setupTimeSlot() {

        // mTimeTextViews must not hold more views than this array has entries, or a tap indexes
        // past its end.
        int[] scrollToSlot = {FIRST_SLOT, SECOND_SLOT, THIRD_SLOT, FOURTH_SLOT};

        for (int i = 0; i < mTimeTextViews.size(); i++) {

            // A final copy of i for the lambda, so each view scrolls to its own slot.
            final int slot = i;

            // The previous slot is unchecked before the new one is checked, so only one view is
            // checked at a time. The WebView and header jump to the slot's x, and y is kept.
            mTimeTextViews.get(i).setOnClickListener(v -> {
                mTimeTextViews.get(mSelectedTimeSlot).setChecked(false);
                mSelectedTimeSlot = slot;
                mTimeTextViews.get(mSelectedTimeSlot).setChecked(true);

                scrollWebView(minuteToPixel(scrollToSlot[slot]), currentY);
                scrollHeader(minuteToPixel(scrollToSlot[slot]));
                scrollChannelList(currentY);
            });
        }
    }

    private void getChannels(int daysToAdd) {

        String dateStart, dateStop;
        Calendar calendar = Calendar.getInstance(Locale.ITALY);

        if (Utils.DateTimeUtil.isBetweenMidnightAndSixAM()) {
            // Between 00:00 and 06:00 the broadcast day began yesterday, so the start moves back
            // one day. At 02:00 on the 10th with offset 0, the window is 09 06:00:00 to 10
            // 05:00:00.
            calendar.setTimeInMillis(calendar.getTimeInMillis() + (daysToAdd - 1) * 1000L*60*60*24);
            dateStart = Utils.DateUtil.getFormatDate(calendar.getTime(), "dd-MM-yyyy")+" 06:00:00";
            calendar = Calendar.getInstance(Locale.ITALY);
            calendar.setTimeInMillis(calendar.getTimeInMillis() + daysToAdd * 1000L*60*60*24);
        } else {
            // After 06:00 at 14:00 on the 10th with offset 0, the window is 10 06:00:00 to 11
            // 05:00:00. Days are added as 24-hour millisecond steps on a fresh Calendar each time.
            calendar.setTimeInMillis(calendar.getTimeInMillis() + daysToAdd * 1000L*60*60*24);
            dateStart = Utils.DateUtil.getFormatDate(calendar.getTime(), "dd-MM-yyyy")+" 06:00:00";
            calendar = Calendar.getInstance(Locale.ITALY);
            calendar.setTimeInMillis(calendar.getTimeInMillis() + (daysToAdd + 1) * 1000L*60*60*24);
        }

        dateStop = Utils.DateUtil.getFormatDate(calendar.getTime(), "dd-MM-yyyy") + " 05:00:00";

        // Set before the request, so the tab listener and setTimeLinePosition already see the new
        // day while loading.
        mSelectedDay = daysToAdd;

        // The page URL uses the same start and end strings as the presenter request, so the grid
        // and the channel list cover one window.
        mUrl = String.format("https://services.epg.example/api/epg/programming/events/webview/datestart/%s/dateend/%s.html?height=70", dateStart, dateStop);

        // The presenter's result comes back through showChannels, which uses the mUrl built above.
        mPresenter.getChannels(dateStart, dateStop);

    }

    private void _setNow() {
        int nowMinute = Utils.PalinsestoUtil.getNumMinuteFromSixAM();
        // Up to minute 1100 the view is shifted 50 pixels left of now, so some earlier programmes
        // stay visible. After minute 1100 there is no offset.
        currentX = minuteToPixel(nowMinute, nowMinute > 1100 ? 0 : -50);
        scrollHeader(currentX);
        scrollWebView(currentX, currentY);
        scrollChannelList(currentY);

        mTimeTextViews.get(mSelectedTimeSlot).setChecked(false);

        // Picks the slot whose range holds the current minute. Minute 500 is at least 420 and
        // below 840, so slot 1 is chosen. FIRST_SLOT works as an index here because it is 0.
        if (nowMinute < SECOND_SLOT) {
            mSelectedTimeSlot = FIRST_SLOT;
        } else if (nowMinute < THIRD_SLOT) {
            mSelectedTimeSlot = 1;
        } else if (nowMinute < FOURTH_SLOT) {
            mSelectedTimeSlot = 2;
        } else if (nowMinute >= FOURTH_SLOT) {
            mSelectedTimeSlot = 3;
        }


        mTimeTextViews.get(mSelectedTimeSlot).setChecked(true);

    }

    private void setTimeLinePosition() {
        int minutes = Utils.PalinsestoUtil.getNumMinuteFromSixAM();
        // Each header cell covers one hour, so minute 135 falls in cell 2 (08:xx) at 15 minutes
        // in.
        int hours = minutes / 60;

        // Every cell's time line is hidden first, so at most one is shown. If the hour is beyond
        // the last cell, mTimeLine keeps the view it held before.
        for (int i = 0; i < mHeader.getChildCount(); i++) {
            View timeLine = mHeader.getChildAt(i).findViewById(R.id.tvschedule_timeline);
            timeLine.setVisibility(View.GONE);
            if(i == hours) {
                this.mTimeLine = timeLine;
            }
        }

        // The line is shown only on today's grid. On other days all cells stay hidden.
        if(mSelectedDay == 0) {
            int minutesIntoHour = minutes - 60 * hours;

            // Uses the same scale argument, 5, as the grid's own minuteToPixel, so the line
            // matches programme positions, shifted 20 pixels left.
            int marginLeft = Utils.PalinsestoUtil.minuteToPixel(getResources(), 5, minutesIntoHour, 0) - 20;

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTimeLine.getLayoutParams();
            lp.setMargins(marginLeft, 0, 0, 0);

            mTimeLine.setVisibility(View.VISIBLE);
            mTimeLine.requestLayout();
        }
    }

    private void scrollWebView(int x, int y) {
        // Records the position so later slot taps and channel-list scrolls can keep the other
        // axis.
        this.currentX = x;
        this.currentY = y;

        mWebView.scrollTo(x, y);
        Logger.log("scrollWebView - y: "+ y);
    }

    private void scrollHeader(int x) {
        mHeader.scrollTo(x, 0);
    }

    private void scrollChannelList(int y) {
        mChannelListScrollView.scrollTo(0, y);
        Logger.log("scrollChannelList - y: "+ y);
    }

    private int minuteToPixel(int minute) {
        return minuteToPixel(minute, 0);
    }

    private int minuteToPixel(int minute, int offset) {
        // Every grid scroll goes through this conversion with the same scale argument, so slot
        // times and "now" land on matching pixels.
        return Utils.PalinsestoUtil.minuteToPixel(getResources(), 5, minute, offset);
    }


    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                try {
                    String[] splitStr = url.split("://");
                    int eventId = Integer.parseInt(splitStr[1]);

                    Bundle parameters = new Bundle(1);
                    parameters.putInt("com.garbevex.tivusat.extra.EXTRA_ID", eventId);

                    // On tablets the event opens as a fragment in the detail pane, and on phones
                    // through Navigator.SCREEN_EVENT.
                    if(isTablet()) {
                        String tag = EventFragment.class.getSimpleName();
                        EventFragment eventFragment = EventFragment.newInstance(parameters);

                        setFragment(eventFragment, R.id.event_detail_container, true, tag );

                        showTabletEvent();
                    } else {
                        Navigator.goTo(TvScheduleActivity.this, Navigator.SCREEN_EVENT, parameters);
                    }

                    Tracking.trackEventViewItem("Programma: "+eventId, null, TvScheduleActivity.this);

                } catch (Exception e) {
                    showMessage(R.string.tvschedule_event_error);
                }

                // Returning true for every URL keeps the WebView from ever navigating away from
                // the grid.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // These run only after the page has laid out, so the scroll targets exist.
                // Exceptions are printed instead of crashing the activity.
                try {
                    hideLoading();
                    _setNow();
                    setTimeLinePosition();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
    }
}
