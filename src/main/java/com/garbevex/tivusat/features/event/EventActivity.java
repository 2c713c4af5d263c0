/*
 * Shows the detail screen for one schedule event. The screen takes either an id, which the
 * presenter resolves and hands back through showEvent, or a serialized Event from the launching
 * intent. populate then fills every view and stores the event in mEvent. Highlight entries that
 * carry no Program are given a synthetic one in populate, so later handlers can read
 * mEvent.getProgram() for both kinds. The options menu, refreshed after each populate, offers
 * calendar reminders, social sharing and extra links, and its handlers return early while no event
 * is loaded. Calendar work goes through a runtime permission check, then a reminder dialog, then
 * onConfirmMinutes.
 */
package com.garbevex.tivusat.features.event;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.TivuBaseActivity;
import com.garbevex.tivusat.features.common.Macros;
import com.garbevex.tivusat.features.common.RuntimePermissions;
import com.garbevex.tivusat.features.common.Utils;
import com.garbevex.tivusat.features.menu.Navigator;
import com.garbevex.tivusat.injection.component.ActivityComponent;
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
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class EventActivity extends TivuBaseActivity implements EventContract.View {

  /**
   * Package name used both to test whether the Twitter app is installed and to aim the share
   * intent at it.
   */
  public static final String APP_TWITTER = "com.twitter.android";
  @BindView(R.id.event_live_container) View mLiveContainer;
  @BindView(R.id.event_live_tag) View mLiveTag;
  @BindView(R.id.event_dtt_container) View mDttContainer;
  @BindView(R.id.event_tivusat_container) View mTivusatContainer;
  @BindView(R.id.event_date_container) View mDateContainer;
  @BindView(R.id.event_length_container) View mLenghtContainer;
  @BindView(R.id.event_poster) AppCompatImageView mPoster;
  @BindView(R.id.event_dtt) AppCompatTextView mInfoDtt;
  @BindView(R.id.event_tivusat) AppCompatTextView mInfoTivusat;
  @BindView(R.id.event_category_tag) AppCompatTextView mCategoryTag;
  @BindView(R.id.event_title) AppCompatTextView mTitle;
  @BindView(R.id.event_channelIcon) AppCompatImageView mChannelIcon;
  @BindView(R.id.event_time) AppCompatTextView mTime;
  @BindView(R.id.event_date_month) AppCompatTextView mMonth;
  @BindView(R.id.event_date_day) AppCompatTextView mDay;
  @BindView(R.id.event_length) AppCompatTextView mLength;
  @BindView(R.id.event_description) AppCompatTextView mDescription;

  @Inject SessionManager mSessionManager;
  @Inject EventPresenter mPresenter;
  /**
   * Set only by populate and null until an event arrives, which the menu handlers and the live
   * click handler check before acting.
   */
  private Event mEvent;
  private boolean mFromWatchlist;

  @Override
  public int getLayout() {
    return R.layout.activity_event_detail;
  }

  @Override
  protected void inject(ActivityComponent component) {
    component.inject(this);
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

    // When the intent carries no extras, readParameters does nothing and the screen stays
    // unfilled.
    readParameters(getIntent().getExtras());
  }

  @Override protected void onResume() {
    super.onResume();
    Tracking.trackPage(EventActivity.this, "Scheda programma");
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_event, menu);
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // Runs again after populate calls invalidateOptionsMenu, so item visibility follows the loaded
    // event; before that both checks see a null event, which hides extras and shows add.
    MenuItem extra = menu.findItem(R.id.event_extra);
    extra.setVisible(hasExtras());
    MenuItem add = menu.findItem(R.id.event_add);
    add.setVisible(!isHighlight());
    return super.onPrepareOptionsMenu(menu);
  }

  private boolean isHighlight() {
    // True only for a highlight viewed by a logged-in user, the one case where the add item is
    // hidden.
    return mEvent != null && mEvent.getType() != null && mEvent.getType().equals("highlight") && mSessionManager.isLogged();
  }

  private boolean hasExtras() {
    boolean extra = false;
    if(mEvent != null) {
      String siteUrl;
      String videoUrl;

      // Highlights are WidgetData and keep their links on themselves, while other events read them
      // from the Program, which populate guarantees is non-null.
      if (mEvent.getType() != null && mEvent.getType().equals("highlight")) {
        siteUrl = ((WidgetData) mEvent).getSiteUrl();
        videoUrl = ((WidgetData) mEvent).getVideoUrl();
      } else {
        Program program = mEvent.getProgram();
        siteUrl = program.getWebUrl();
        videoUrl = program.getVideoUrl();
      }

      // Either link alone is enough to show the extras item.
      extra = !TextUtils.isEmpty(siteUrl) || !TextUtils.isEmpty(videoUrl);
    }

    return extra;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.event_add:
        addToCalendar();
        return true;
      case R.id.event_share:
        showShareDialog();
        return true;
      case R.id.event_extra:
        showExtraDialog();
        return true;
      default:
        super.onOptionsItemSelected(item);
        return false;
    }
  }

  @Override
  public void showEvent(GetEventResponse response) {
    populate(response.getEvent());
  }

  @Override
  public void addToWatchlistSuccess() {
    Utils.showToast(EventActivity.this, EventActivity.this.getString(R.string.event_added_logged));
  }

  public void onConfirmMinutes(int minutes) {
    // Without calendar write permission nothing happens, not even the watchlist call.
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
      return;
    }

    final boolean isLogged = mSessionManager.isLogged();
    if (isLogged) {
      // Logged-in users also get the event added to their watchlist through the presenter; the
      // calendar entry below is written in both cases.
      mPresenter.addToWatchlist(mEvent.getId());
    }

    // The entry title is program title, a dash, then channel name, the same string addToCalendar
    // searches for when checking duplicates; a result of -1 means the insert failed, and then no
    // toast or tracking follows.
    long eventId = Utils.TivusatCalendarUtil.addDirectlyToCalendar(EventActivity.this, minutes, mEvent.getStartDate(), mEvent.getEndDate(), mEvent.getProgram().getTitle() + " - " + mEvent.getChannel().getName());
    if(eventId !=  -1){
      @StringRes int message;
      if(isLogged) {
        message = R.string.event_added_logged;
        Tracking.trackEventSelectContent("Aggiunta programma su promemoria", "Promemoria: "+mEvent.toString(), this);
      } else {
        message = R.string.event_added;
        Tracking.trackEventSelectContent("Aggiunta programma su calendar", "Programma: "+mEvent.toString(), this);
      }
      Utils.showToast(EventActivity.this, EventActivity.this.getString(message));

    }
  }

  public void onShareFacebook(){
    // If the share dialog cannot show link content, the call does nothing at all, tracking
    // included.
    if (ShareDialog.canShow(ShareLinkContent.class)) {
      ShareLinkContent linkContent = new ShareLinkContent.Builder()
              .setContentUrl(Uri.parse(String.format("http://services.guide.example/api/epg/programming/events/%s/sharing/fb.html", mEvent.getId())))
              .build();
      ShareDialog shareDialog = new ShareDialog(this);
      shareDialog.show(linkContent);

      // The event's string form labels the tracking hit, and an empty one skips tracking.
      if(!mEvent.toString().isEmpty()) {
        Tracking.trackEventShare("Facebook", "Programma: "+mEvent.toString(), null, EventActivity.this);
      }
    }
  }

  public void onShareTwitter(){

    // A launch intent exists only when the Twitter app is installed; otherwise the user gets a
    // message instead.
    if(getPackageManager().getLaunchIntentForPackage(APP_TWITTER) != null) {
      String shareData = "#davedere: " + mEvent.getProgram().getTitle() + " - " + mEvent.getChannel().getName() + ". Scarica #guidatv guide.example/app";
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_SEND);
      intent.setType("text/plain");
      // Pinning the package sends the text straight to that app rather than to a system chooser.
      intent.setPackage(APP_TWITTER);
      intent.putExtra(Intent.EXTRA_TEXT, shareData);
      startActivity(intent);

      if(!mEvent.toString().isEmpty()) {
        Tracking.trackEventShare("Twitter", "Programma: " + mEvent.toString(), null, EventActivity.this);
      }
    }
    else {
      showMessage("L'applicazione non è presente");
    }
  }

  public void onExtraLink(){
    String url;
    // Same highlight-versus-program choice as hasExtras; an empty url is turned into an error
    // message by showBrowser.
    if (mEvent.getType() != null && mEvent.getType().equals("highlight")) {
      url = ((WidgetData) mEvent).getSiteUrl();
    } else {
      url = mEvent.getProgram().getWebUrl();
    }
    showBrowser(getString(R.string.event_website), url);
    Tracking.trackEventSelectContent("URL sito: " + url, null, EventActivity.this);
  }

  public void onExtraVideo(){
    String url;
    // Mirrors onExtraLink with the video url, opened in the same in-app browser screen under the
    // website title.
    if (mEvent.getType() != null && mEvent.getType().equals("highlight")) {
      url = ((WidgetData) mEvent).getVideoUrl();
    } else {
      url = mEvent.getProgram().getVideoUrl();
    }
    showBrowser(getString(R.string.event_website), url);
    Tracking.trackEventSelectContent("URL video: " + url, null, EventActivity.this);
  }

  @OnClick(R.id.event_live_container)
  void showLive(){
    if(mEvent == null){
      return;
    }
    // Calls the two-argument overload, which hands the url to any app that handles ACTION_VIEW
    // rather than to the in-app browser.
    showLive(getString(R.string.event_live), mEvent.getProgram().getLiveUrl());
    Tracking.trackEventSelectContent("Diretta programma: " + mEvent.getProgram().getLiveUrl(), null, EventActivity.this);
  }

  void addToCalendar() {
    if(mEvent == null){
      return;
    }
    // The reminder dialog opens only from onGranted; no denial override is given here, so a
    // refusal shows nothing from this class.
    Permissions.check(this/*context*/, RuntimePermissions.CalendarPermission, null/*rationale*/, null/*options*/, new PermissionHandler() {
      @Override
      public void onGranted() {
        // Logged-out users are told when an entry with the same title and start time already
        // exists, and a null start date skips the check; logged-in users always reach the dialog.
        if (!mSessionManager.isLogged()) {
          Date date = mEvent.getStartDate();
          if (date != null && Utils.CalendarUtil.readCalendarEvent(EventActivity.this, mEvent.getProgram().getTitle() + " - " + mEvent.getChannel().getName(), date.getTime())) {
            // L'evento è già presente nel calendario
            Utils.showToast(EventActivity.this, EventActivity.this.getString(R.string.event_already_added));
            return;
          }
        }
        showReminderDialog();
      }
    });
  }

  void showShareDialog() {
    if(mEvent == null){
      return;
    }
    _showShareDialog();
  }

  void showExtraDialog() {
    if(mEvent == null){
      return;
    }
    _showExtraDialog();
  }

  private void readParameters(Bundle extras) {
    if (extras != null) {
      // -1 marks a missing id. With an id, the presenter loads the event and returns it through
      // showEvent; without one, the serialized event extra is shown directly.
      int id = extras.getInt("com.garbevex.tivusat.extra.EXTRA_ID", -1);
      mFromWatchlist = false;
      if (id != -1) {
        mPresenter.getEvent(id);
      }else{
        Event event = (Event)extras.getSerializable("com.garbevex.tivusat.extra.EXTRA_EVENT");
        if(event != null) {
          populate(event);
        }
      }
    }
  }

  private void populate(Event event) {
    mEvent = event;
    Program program = mEvent.getProgram();
    // Copying the highlight's air url, description, title and on-air dates into a new Program and
    // the event lets the rest of this class treat both kinds alike.
    if (program == null) { //è un evento di tipo WidgetData
      WidgetData highlight = (WidgetData)mEvent;
      program = new Program();
      program.setLiveUrl(highlight.getAirUrl());
      program.setDescription(highlight.getDescription());
      program.setTitle(highlight.getTitle());

      mEvent.setProgram(program);
      mEvent.setStartDate(highlight.getDateStartOnAir());
      mEvent.setEndDate(highlight.getDateEndOnAir());
    }

    // The image url depends on whether the device is a tablet, and the placeholder shows until
    // loading finishes.
    String imageUrl = Utils.getImageUrl(event, isTablet());
    GlideApp.with(this)
        .load(imageUrl)
        .apply(new RequestOptions()
            .placeholder(R.drawable.placeholder_evento))
        .into(mPoster);
    GlideApp.with(this).load(mEvent.getChannel().getIconMono()).into(mChannelIcon);

    // The live entry needs both conditions. INVISIBLE keeps the container's space in the layout,
    // while the tag collapses with GONE.
    if(Utils.DateTimeUtil.onAir(mEvent.getStartDate(), mEvent.getEndDate()) && !TextUtils.isEmpty(program.getLiveUrl())){
      mLiveContainer.setVisibility(View.VISIBLE);
      mLiveTag.setVisibility(View.VISIBLE);
    } else {
      mLiveContainer.setVisibility(View.INVISIBLE);
      mLiveTag.setVisibility(View.GONE);
    }
    mTitle.setText(Utils.StringUtil.capitalizeFirstLetter(program.getTitle()));
    List<Category> categories = program.getCategoryList();
    // Only the first category is shown, lower-cased then capitalized, so FILM becomes Film.
    if(categories != null && categories.size()>0) {
      Category category = categories.get(0);
      mCategoryTag.setText(StringUtils.capitalize(category.getName().toLowerCase()));
      mCategoryTag.setVisibility(View.VISIBLE);
    } else {
      mCategoryTag.setVisibility(View.GONE);
    }

    //canali
    if(mEvent.getChannel().getDttChannel() != 0){
      mDttContainer.setVisibility(View.VISIBLE);
      mInfoDtt.setText(String.valueOf(mEvent.getChannel().getDttChannel()));
    }else{
      // A DTT number of 0 means the event is not on that platform, so the row is hidden and its
      // text cleared, leaving nothing from an earlier event; the satellite row below follows the
      // same rule.
      mDttContainer.setVisibility(View.GONE);
      mInfoDtt.setText("");
    }
    if(mEvent.getChannel().getSatChannel() != 0){
      mTivusatContainer.setVisibility(View.VISIBLE);
      mInfoTivusat.setText(String.valueOf(mEvent.getChannel().getSatChannel()));
    }else{
      mTivusatContainer.setVisibility(View.GONE);
      mInfoTivusat.setText("");
    }

    //date evento
    if(mEvent.getEndDate() != null && mEvent.getStartDate() != null) {
      mLenghtContainer.setVisibility(View.VISIBLE);
      mDateContainer.setVisibility(View.VISIBLE);
      mTime.setVisibility(View.VISIBLE);
      // Duration in whole minutes, truncated: 20:00 to 21:30 is 5,400,000 ms, which divided by
      // 60000 gives 90, shown as 90'.
      int minutes = (int) ((mEvent.getEndDate().getTime() - mEvent.getStartDate().getTime()) / 60000.0F);
      mLength.setText(minutes + "'");
      mTime.setText(Formatter.formatHour(mEvent.getStartDate()));
      mMonth.setText(Formatter.formatFullMonth(mEvent.getStartDate()));
      mDay.setText(Formatter.formatDay(mEvent.getStartDate()));
    }else{
      // Without both dates, length, date and time are all hidden rather than keeping values from a
      // previous event.
      mLenghtContainer.setVisibility(View.GONE);
      mDateContainer.setVisibility(View.GONE);
      mTime.setVisibility(View.GONE);
    }
    //description
    mDescription.setText(program.getDescription());

    // Forces onPrepareOptionsMenu to run again so the extras and add items reflect the new event.
    invalidateOptionsMenu();
  }

  private synchronized void showReminderDialog(){
    LayoutInflater inflater = LayoutInflater.from(this);
    View customView = inflater.inflate(R.layout.layout_dialog_custom_list, null);
    RecyclerView list = customView.findViewById(R.id.custom_list);
    list.setHasFixedSize(true);

    List<String> reminders = Arrays.asList(getResources().getStringArray(R.array.reminders));
    final ReminderAdapter adapter = new ReminderAdapter(this, reminders, 3);
    list.setAdapter(adapter);
    // On confirm, the minutes picked in the list go to onConfirmMinutes, which checks the
    // permission again before writing.
    MessageDialog.SingleButtonCallback positiveCallback = dialog -> {
      onConfirmMinutes(adapter.searchForReminder());
      dialog.dismiss();
    };

    // The dialog message is the program title with the formatted start date on a second line.
    showMessageDialog(Macros.DIALOG_NOTIFICATION, getString(R.string.add_reminder), mEvent.getProgram().getTitle() + "\n" + Formatter.formatDateForReminder(mEvent.getStartDate()), customView, getString(R.string.confirm), positiveCallback);
  }

  private synchronized void _showShareDialog() {
    try{
      // The positive button shares to Facebook and the negative one to Twitter, and both dismiss
      // the dialog after acting.
      MessageDialog.ButtonCallback callback = new MessageDialog.ButtonCallback() {
        @Override public void onPositive(MessageDialog dialog) {
          onShareFacebook();
          dialog.dismiss();
        }

        @Override public void onNegative(MessageDialog dialog) {
          onShareTwitter();
          dialog.dismiss();
        }
      };

      showMessageDialog(Macros.DIALOG_SHARE, getString(R.string.social_share), callback);
    }catch (Exception e){
      // Any failure building or showing the dialog is only logged, so the screen stays open.
      Logger.d(e);
    }
  }

  private synchronized void _showExtraDialog() {
    try {
      String url;
      String video;
      if (mEvent.getType() != null && mEvent.getType().equals("highlight")) {
        url = ((WidgetData) mEvent).getSiteUrl();
        video = ((WidgetData) mEvent).getVideoUrl();
      } else {
        Program program = mEvent.getProgram();
        url = program.getWebUrl();
        video = program.getVideoUrl();
      }

      // A missing link gives a null label, which is passed as that button's text to
      // showMessageDialog.
      String labelUrl = TextUtils.isEmpty(url) ? null : getString(R.string.event_extra_link);
      String labelVideo = TextUtils.isEmpty(video) ? null : getString(R.string.event_extra_video);

      MessageDialog.ButtonCallback callback = new MessageDialog.ButtonCallback() {
        // The positive button opens the site link and the negative one opens the video, matching
        // the label order passed above.
        @Override public void onPositive(MessageDialog dialog) {
          onExtraLink();
          dialog.dismiss();
        }

        @Override public void onNegative(MessageDialog dialog) {
          onExtraVideo();
          dialog.dismiss();
        }
      };
      showMessageDialog(Macros.DIALOG_DISCOVERY, getString(R.string.event_extra), null, labelUrl, labelVideo, callback, null, false);
    } catch (Exception e) {
      Logger.d(e);
    }
  }

  private void showBrowser(String title, String url) {
    // A null or empty url shows an error message instead of opening the browser screen.
    if (TextUtils.isEmpty(url)) {
      showMessage(R.string.event_website_error);
      return;
    }

    if (!url.startsWith("http://") && !url.startsWith("https://"))
      url = "http://" + url;

    Bundle params = new Bundle(2);
    params.putString("title", title);
    params.putString("url", url);

    // Landscape is allowed only when the title equals the live label.
    if(title.equals(getString(R.string.event_live))) {
      params.putBoolean("enable_landscape", true);
    }

    // The in-app browser screen receives the title and url through this bundle.
    Navigator.goTo(this, Navigator.SCREEN_BROWSER, params);
  }

  private void showLive(String title, String url) {
    try {
      // A null or malformed url, or no app able to view it, ends in the catch with only a stack
      // trace and no message to the user.
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
