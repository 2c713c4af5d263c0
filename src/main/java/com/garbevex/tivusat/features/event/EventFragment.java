/*
 * Shows one TV event's detail screen and its actions: a reminder in the device calendar, a
 * watchlist entry for logged users, sharing, extra web or video links and the live stream. The
 * event comes either as an id in the arguments, handed to EventPresenter, with showEvent as the
 * View callback that takes a GetEventResponse, or as a serialized Event shown at once. Both paths
 * end in populate, which stores it in mEvent. Menu actions and the live click return early while
 * mEvent is null, and the dialog actions they open then rely on it being set. Calendar work runs
 * only after the calendar permission is granted.
 */
package com.garbevex.tivusat.features.event;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.BaseFragment;
import com.garbevex.tivusat.features.common.Macros;
import com.garbevex.tivusat.features.common.RuntimePermissions;
import com.garbevex.tivusat.features.common.Utils;
import com.garbevex.tivusat.features.menu.Navigator;
import com.garbevex.tivusat.injection.component.FragmentComponent;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.data.remote.message.GetEventResponse;
import selvitec.lib.mvp.data.remote.model.Category;
import selvitec.lib.mvp.data.remote.model.Event;
import selvitec.lib.mvp.data.remote.model.Program;
import selvitec.lib.mvp.data.remote.model.WidgetData;
import selvitec.lib.mvp.features.common.MessageDialog;
import selvitec.lib.mvp.injection.module.GlideApp;
import selvitec.lib.mvp.util.Formatter;
import selvitec.lib.mvp.util.Logger;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class EventFragment extends BaseFragment implements EventContract.View {

    /**
     * Event type value marking a highlight; such an event is read as WidgetData for its site and
     * video URLs, and for logged users it also hides the add menu item.
     */
    public static final String HIGHLIGHT = "highlight";

    @BindView(R.id.event_channelIcon)
    AppCompatImageView mChannelIcon;

    /**
     * Tapping this container opens the live stream through showLive; populate shows it only when
     * the event is on air and has a live URL, and otherwise sets it INVISIBLE so it still takes
     * its space in the layout.
     */
    @BindView(R.id.event_live_container)
    View mLiveContainer;

    @BindView(R.id.event_dtt)
    AppCompatTextView mInfoDtt;

    @BindView(R.id.event_tivusat)
    AppCompatTextView mInfoTivusat;

    @BindView(R.id.event_title)
    AppCompatTextView mTitle;

    @BindView(R.id.event_category_tag)
    AppCompatTextView mCategoryTag;

    @BindView(R.id.event_dtt_container)
    View mDttContainer;

    @BindView(R.id.event_tivusat_container)
    View mTivusatContainer;

    @BindView(R.id.event_time)
    AppCompatTextView mTime;

    @BindView(R.id.event_length)
    AppCompatTextView mLength;

    @BindView(R.id.event_length_container)
    View mLenghtContainer;

    @BindView(R.id.event_description)
    AppCompatTextView mDescription;

    @BindView(R.id.event_date_day)
    AppCompatTextView mDay;

    @BindView(R.id.event_date_month)
    AppCompatTextView mMonth;

    @BindView(R.id.event_date_container)
    View mDateContainer;

    @BindView(R.id.event_poster)
    AppCompatImageView mPoster;

    @BindView(R.id.event_live_tag)
    View mLiveTag;

    @Inject
    SessionManager mSessionManager;

    @Inject
    EventPresenter mPresenter;

    /**
     * Event on screen; null until populate runs, so the menu, share, extra and live entry points
     * check it before use.
     */
    private Event mEvent;


    @Override
    protected void inject(FragmentComponent injector) {
        injector.inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_event_detail;
    }

    /**
     * Gives the presenter this fragment as its View; detachPresenter below releases it.
     */
    @Override
    protected void attachView() {
        mPresenter.onAttach(this);
    }

    @Override
    protected void detachPresenter() {
        mPresenter.onDetach();
    }

    /**
     * The args are read by readParameters: either an int under the EXTRA_ID key or a serialized
     * Event under the EXTRA_EVENT key.
     */
    public static EventFragment newInstance(Bundle args) {
        EventFragment fragment = new EventFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's options menu callbacks below are not called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_event, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Before an event is set, hasExtras and isHighlight are both false, so the extras item is
     * hidden and the add item shown; showEvent makes this run again once the event is known.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.event_extra).setVisible(hasExtras());
        menu.findItem(R.id.event_add).setVisible(!isHighlight());

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initActionBar(R.drawable.ic_back);
        // Arguments are read only after the views are bound, because populate writes straight into
        // the bound views.
        readParameters(getArguments());
    }


    /**
     * The toolbar is looked up in the host activity and may be absent, in which case the action
     * bar is left unchanged; the title is cleared on both the action bar and the toolbar so
     * neither shows text.
     */
    private void initActionBar(int icon) {

        Toolbar toolBar = getBaseActivity().findViewById(R.id.toolbar_event);

        if (toolBar != null) {
            getBaseActivity().setSupportActionBar(toolBar);

            getBaseActivity().getSupportActionBar().setTitle("");
            toolBar.setTitle("");

            getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolBar.setNavigationIcon(icon);

        }
    }

    /**
     * True only for a highlight event when the user is logged in; guests still see the add item
     * for highlights.
     */
    private boolean isHighlight() {
        return mEvent != null && mEvent.getType() != null && mEvent.getType().equals(HIGHLIGHT) && mSessionManager.isLogged();
    }

    /**
     * True when a non-empty web URL or video URL exists, read from the WidgetData for highlights
     * and from the Program otherwise; for example a program with only a video URL still shows the
     * extras item. _showExtraDialog, onExtraLink and onExtraVideo use the same source choice.
     */
    private boolean hasExtras() {
        if (mEvent != null) {
            String webUrl;
            String videoUrl;

            if (mEvent.getType() != null && mEvent.getType().equals(HIGHLIGHT)) {
                webUrl = ((WidgetData) mEvent).getSiteUrl();
                videoUrl = ((WidgetData) mEvent).getVideoUrl();
            } else {
                Program program = mEvent.getProgram();
                webUrl = program.getWebUrl();
                videoUrl = program.getVideoUrl();
            }

            return !TextUtils.isEmpty(webUrl) || !TextUtils.isEmpty(videoUrl);
        } else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.event_add:
                addToCalendar();
                return true;

            case R.id.event_extra:
                showExtraDialog();
                return true;

            case R.id.event_share:
                showShareDialog();
                return true;

            case android.R.id.home:
                getBaseActivity().onBackPressed();
                return true;
        }

        // Items not handled here go to the base class, but false is returned whatever it answers.
        super.onOptionsItemSelected(item);
        return false;
    }

    @Override
    public void showEvent(GetEventResponse response) {
        // The response's event replaces mEvent and refills the views through populate.
        populate(response.getEvent());
        // The menu was prepared before the event came; it is prepared again for it.
        getBaseActivity().invalidateOptionsMenu();
    }

    @Override
    public void addToWatchlistSuccess() {
        Utils.showToast(getBaseActivity(), getString(R.string.event_added_logged));
    }

    /**
     * Called from the reminder dialog with the minutes picked in ReminderAdapter. It stops
     * silently if WRITE_CALENDAR is not granted. For logged users the presenter is asked to add
     * the event to the watchlist whether or not the calendar insert below succeeds.
     */
    public void onConfirmMinutes(int minutes) {
        if (ActivityCompat.checkSelfPermission(getBaseActivity(), android.Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        boolean isLogged = mSessionManager.isLogged();

        // aggiungo alla watchlist se l'utente è connesso
        if (isLogged) {
            mPresenter.addToWatchlist(mEvent.getId());
        }

        // aggiungo al calendario direttamente
        if (Utils.TivusatCalendarUtil.addDirectlyToCalendar(getBaseActivity(), minutes, mEvent.getStartDate(), mEvent.getEndDate(), mEvent.getProgram().getTitle() + " - " + mEvent.getChannel().getName()) != -1L) {

            // Reached only when the insert did not return -1. The calendar entry title is "program
            // title - channel name", the same string addToCalendar searches for, so the two must
            // change together. The toast text and the tracked label depend on login.
            int msg = R.string.event_added;

            if (isLogged) {
                msg = R.string.event_added_logged;
                Tracking.trackEventSelectContent("Aggiunta programma su promemoria", "Promemoria: " + mEvent.toString(), getActivity());
            } else {
                Tracking.trackEventSelectContent("Aggiunta programma su calendar", "Programma: " + mEvent.toString(), getActivity());
            }

            Utils.showToast(getBaseActivity(), getString(msg));
        }
    }

    /**
     * The share link is built by putting the event id into the format string; the dialog is shown
     * and the share tracked only when ShareDialog.canShow accepts link content, otherwise nothing
     * happens.
     */
    public void onShareFacebook() {
        String baseShareFB = "http://services.guide.example/api/epg/programming/events/%s/sharing/fb.html";
        if (ShareDialog.canShow(ShareLinkContent.class)) {

            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(String.format(baseShareFB, mEvent.getId()))).build();
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.show(content);

            Tracking.trackEventShare("Facebook", "Programma: " + mEvent.toString(), null, getActivity());
        }
    }

    /**
     * A launch intent for the Twitter package serves as the check that the app is installed; if it
     * is, an ACTION_SEND plain-text intent is aimed only at that package, otherwise a message is
     * shown.
     */
    public void onShareTwitter() {
        PackageManager packageManager = getBaseActivity().getPackageManager();
        Intent twitterIntent = packageManager.getLaunchIntentForPackage("com.twitter.android");

        if (twitterIntent != null) {
            String tweetText = "#davedere: " + mEvent.getProgram().getTitle() + " - " + mEvent.getChannel().getName() + ". Scarica #epgapp app.example/download";
            Intent tweetIntent = new Intent();
            tweetIntent.setAction(Intent.ACTION_SEND);
            tweetIntent.setType("text/plain");
            tweetIntent.setPackage("com.twitter.android");
            tweetIntent.putExtra(Intent.EXTRA_TEXT, tweetText);
            startActivity(tweetIntent);

            Tracking.trackEventShare("Twitter", "Programma: " + mEvent.toString(), null, getActivity());
        } else {
            showMessage("L'applicazione non è presente");
        }
    }

    /**
     * Same highlight-versus-program choice as hasExtras; showBrowser reports an error for an empty
     * URL, and the tracked label is sent in either case.
     */
    public void onExtraLink() {
        String webUrl;
        if (mEvent.getType() != null && mEvent.getType().equals(HIGHLIGHT)) {
            webUrl = ((WidgetData) mEvent).getSiteUrl();
        } else {
            webUrl = mEvent.getProgram().getWebUrl();
        }
        showBrowser(getString(R.string.event_website), webUrl);
        Tracking.trackEventSelectContent("URL sito: " + webUrl, null, getActivity());
    }

    /**
     * Mirrors onExtraLink for the video URL, opened in the in-app browser screen under the website
     * title string.
     */
    public void onExtraVideo() {
        String videoUrl;
        if (mEvent.getType() != null && mEvent.getType().equals(HIGHLIGHT)) {
            videoUrl = ((WidgetData) mEvent).getVideoUrl();
        } else {
            videoUrl = mEvent.getProgram().getVideoUrl();
        }
        showBrowser(getString(R.string.event_website), videoUrl);
        Tracking.trackEventSelectContent("URL video: " + videoUrl, null, getActivity());
    }

    /**
     * Guests who already have a calendar entry with the same title and start time get a toast
     * instead of the reminder dialog; logged users and events with no start date skip that check.
     * The reminder dialog opens only from onGranted, after the Permissions library has the
     * calendar permission.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    void addToCalendar() {
        if (mEvent == null) {
            return;
        }
        Permissions.check(getBaseActivity(),
                RuntimePermissions.CalendarPermission,
                null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        if (!mSessionManager.isLogged() && mEvent.getStartDate() != null) {
                            boolean present = Utils.CalendarUtil.readCalendarEvent(getBaseActivity(), mEvent.getProgram().getTitle() + " - " + mEvent.getChannel().getName(), mEvent.getStartDate().getTime());

                            if (present) {
                                Utils.showToast(getBaseActivity(), getString(R.string.event_already_added));
                                return;
                            }
                        }
                        showReminderDialog();
                    }
                });
    }

    /**
     * The null guard keeps the synchronized dialog builder from running without an event;
     * showExtraDialog below does the same.
     */
    void showShareDialog() {
        if (mEvent == null) {
            return;
        }
        _showShareDialog();
    }

    void showExtraDialog() {
        if (mEvent == null) {
            return;
        }
        _showExtraDialog();
    }

    @OnClick(R.id.event_live_container)
    void showLive() {
        if (mEvent == null) {
            return;
        }
        // The live URL is opened and tracked.
        showLive(getString(R.string.event_live), mEvent.getProgram().getLiveUrl());
        Tracking.trackEventSelectContent("Diretta programma: " + mEvent.getProgram().getLiveUrl(), null, getActivity());
    }


    /**
     * A valid id (anything but the -1 default) wins and is loaded through the presenter; only
     * without one is a serialized Event read and shown at once. Null args, or neither extra, leave
     * the screen unfilled and mEvent null.
     */
    private void readParameters(Bundle args) {
        if (args != null) {
            int eventId = args.getInt("com.garbevex.tivusat.extra.EXTRA_ID", -1);
            if (eventId != -1) {
                mPresenter.getEvent(eventId);
            } else {
                Event event = (Event) args.getSerializable("com.garbevex.tivusat.extra.EXTRA_EVENT");
                if (event != null) {
                    populate(event);
                }
            }
        }
    }

    /**
     * An event without a program is taken as a WidgetData: a Program is built from its air URL,
     * description and title, and its on-air dates become the start and end dates, so after this
     * every later step can read getProgram() and the dates.
     */
    private void populate(Event event) {
        mEvent = event;

        Program program = event.getProgram();
        if (program == null) {
            WidgetData widgetData = (WidgetData) mEvent;
            program = new Program();
            program.setLiveUrl(widgetData.getAirUrl());
            program.setDescription(widgetData.getDescription());
            program.setTitle(widgetData.getTitle());

            mEvent.setProgram(program);
            mEvent.setStartDate(widgetData.getDateStartOnAir());
            mEvent.setEndDate(widgetData.getDateEndOnAir());
        }

        // The poster URL depends on whether the device is a tablet, and a placeholder shows until
        // it loads.
        String imageUrl = Utils.getImageUrl(mEvent, isTablet());
        GlideApp.with(this).load(imageUrl).apply(new RequestOptions().placeholder(R.drawable.placeholder_evento)).into(mPoster);

        GlideApp.with(this).load(mEvent.getChannel().getIconMono()).into(mChannelIcon);

        // The live button and tag appear only when the event is on air now and has a non-empty
        // live URL.
        boolean onAir = Utils.DateTimeUtil.onAir(mEvent.getStartDate(), mEvent.getEndDate());

        if (onAir && !TextUtils.isEmpty(program.getLiveUrl())) {
            mLiveContainer.setVisibility(View.VISIBLE);
            mLiveTag.setVisibility(View.VISIBLE);
        } else {
            mLiveContainer.setVisibility(View.INVISIBLE);
            mLiveTag.setVisibility(View.GONE);
        }
        mTitle.setText(Utils.StringUtil.capitalizeFirstLetter(program.getTitle()));

        List<Category> categories = program.getCategoryList();

        // Only the first category is shown, lower-cased then capitalized, so "FILM" becomes
        // "Film".
        if (categories != null && categories.size() > 0) {
            Category category = categories.get(0);
            mCategoryTag.setText(StringUtils.capitalize(category.getName().toLowerCase()));
            mCategoryTag.setVisibility(View.VISIBLE);
        } else {
            mCategoryTag.setVisibility(View.GONE);
        }

        // A zero channel number hides its container and clears the text; the satellite block below
        // follows the same rule.
        if (mEvent.getChannel().getDttChannel() != 0) {
            mDttContainer.setVisibility(View.VISIBLE);
            mInfoDtt.setText(String.valueOf(mEvent.getChannel().getDttChannel()));
        } else {
            mDttContainer.setVisibility(View.GONE);
            mInfoDtt.setText("");
        }

        if (mEvent.getChannel().getSatChannel() != 0) {
            mTivusatContainer.setVisibility(View.VISIBLE);
            mInfoTivusat.setText(String.valueOf(mEvent.getChannel().getSatChannel()));
        } else {
            mTivusatContainer.setVisibility(View.GONE);
            mInfoTivusat.setText("");
        }


        // Length, time and date are shown only when both dates exist; otherwise all three blocks
        // are hidden.
        if (mEvent.getEndDate() != null && mEvent.getStartDate() != null) {
            mLenghtContainer.setVisibility(View.VISIBLE);
            mDateContainer.setVisibility(View.VISIBLE);
            mTime.setVisibility(View.VISIBLE);

            // Minutes between start and end, truncated by the int cast: a 90 minute 30 second
            // event gives 5,430,000 ms / 60000 = 90.5, shown as "90'".
            int length = (int) ((mEvent.getEndDate().getTime() - mEvent.getStartDate().getTime()) / 60000f);

            mLength.setText(length + "'");

            mTime.setText(Formatter.formatHour(mEvent.getStartDate()));
            mMonth.setText(Formatter.formatFullMonth(mEvent.getStartDate()));
            mDay.setText(Formatter.formatDay(mEvent.getStartDate()));
        } else {
            mLenghtContainer.setVisibility(View.GONE);
            mDateContainer.setVisibility(View.GONE);
            mTime.setVisibility(View.GONE);
        }

        mDescription.setText(program.getDescription());
    }

    /**
     * Builds the reminder picker from the R.array.reminders strings; on confirm, the adapter's
     * searchForReminder result goes to onConfirmMinutes as the minutes value and the dialog
     * closes. The description puts the program title and the formatted start date on two lines.
     */
    private synchronized void showReminderDialog() {

        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.layout_dialog_custom_list, null);
        RecyclerView recyclerView = view.findViewById(R.id.custom_list);
        recyclerView.setHasFixedSize(true);

        List<String> entries = Arrays.asList(getResources().getStringArray(R.array.reminders));
        final ReminderAdapter adapter = new ReminderAdapter(getBaseActivity(), entries, 3);
        recyclerView.setAdapter(adapter);

        MessageDialog.SingleButtonCallback callback = dialog -> {
            onConfirmMinutes(adapter.searchForReminder());
            dialog.dismiss();
        };

        String description = mEvent.getProgram().getTitle() + "\n" + Formatter.formatDateForReminder(mEvent.getStartDate());

        showMessageDialog(Macros.DIALOG_NOTIFICATION, getString(R.string.add_reminder), description, view, getString(R.string.confirm), callback);
    }

    /**
     * The positive button shares to Facebook and the negative one to Twitter; any exception while
     * building or showing the dialog is only logged.
     */
    private synchronized void _showShareDialog() {
        try {

            final MessageDialog.ButtonCallback callback = new MessageDialog.ButtonCallback() {
                @Override
                public void onPositive(MessageDialog dialog) {
                    onShareFacebook();
                    dialog.dismiss();
                }

                @Override
                public void onNegative(MessageDialog dialog) {
                    onShareTwitter();
                    dialog.dismiss();
                }
            };

            getBaseActivity().showMessageDialog(Macros.DIALOG_SHARE, getString(R.string.social_share), callback);
        } catch (Exception ex) {
            Logger.d(ex);
        }
    }

    /**
     * A button label stays null when its URL is empty; the positive button opens the web link and
     * the negative one the video. Exceptions are only logged.
     */
    private synchronized void _showExtraDialog() {
        try {

            String webUrl;
            String videoUrl;

            if (mEvent.getType() != null && mEvent.getType().equals(HIGHLIGHT)) {
                webUrl = ((WidgetData) mEvent).getSiteUrl();
                videoUrl = ((WidgetData) mEvent).getVideoUrl();
            } else {
                Program program = mEvent.getProgram();
                webUrl = program.getWebUrl();
                videoUrl = program.getVideoUrl();
            }

            String extraLink = null;
            String extraVideo = null;

            if (!TextUtils.isEmpty(webUrl)) {
                extraLink = getString(R.string.event_extra_link);
            }
            if (!TextUtils.isEmpty(videoUrl)) {
                extraVideo = getString(R.string.event_extra_video);
            }

            final MessageDialog.ButtonCallback callback = new MessageDialog.ButtonCallback() {
                @Override
                public void onPositive(MessageDialog dialog) {
                    onExtraLink();
                    dialog.dismiss();
                }

                @Override
                public void onNegative(MessageDialog dialog) {
                    onExtraVideo();
                    dialog.dismiss();
                }
            };

            showMessageDialog(Macros.DIALOG_DISCOVERY, getString(R.string.event_extra), null, extraLink, extraVideo, callback, false);
        } catch (Exception ex) {
            Logger.d(ex);
        }
    }

    private void showBrowser(String title, String url) {
        if (TextUtils.isEmpty(url)) {
            showMessage(R.string.event_website_error);
            return;
        }

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        Bundle params = new Bundle(2);
        params.putString("title", title);
        params.putString("url", url);
        if (title.equals(getString(R.string.event_live))){
            params.putBoolean("enable_landscape", true);
        }

        Navigator.goTo(this, Navigator.SCREEN_BROWSER, params);
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW; any failure, such as no matching app, is
     * printed and the screen stays as it is.
     */
    private void showLive(String title, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
