/*
 * Shows a single notification in full screen: title, text, image, an unread marker and an optional
 * link button. onCreate reads the intent extras, which carry one of three things: a push
 * notification id, a Notification object under a dedicated extra, or a Notification under the
 * standard extra key. An id goes to NotificationDetailPresenter, which fetches the notification
 * and calls back showNotification with the response. A Notification from the extras is drawn at
 * once, and it is fetched again by id only when it is unread. The link button opens the in-app
 * browser through Navigator and records a tracking event.
 */
package com.garbevex.tivusat.features.notification.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.TivuBaseActivity;
import com.garbevex.tivusat.features.common.Utils;
import com.garbevex.tivusat.features.menu.Navigator;
import com.garbevex.tivusat.injection.component.ActivityComponent;

import selvitec.lib.mvp.data.remote.message.GetNotificationResponse;
import selvitec.lib.mvp.data.remote.model.Notification;
import selvitec.lib.mvp.injection.module.GlideApp;

import javax.inject.Inject;

public class NotificationDetailActivity
        extends TivuBaseActivity
        implements NotificationDetailContract.View {
    @Inject
    NotificationDetailPresenter mPresenter;

    @BindView(R.id.notificationdetail_image)
    AppCompatImageView mImage;
    @BindView(R.id.notificationdetail_title)
    AppCompatTextView mTitle;
    @BindView(R.id.notificationdetail_text)
    AppCompatTextView mText;
    @BindView(R.id.notificationdetail_more)
    AppCompatButton mMoreButton;
    @BindView(R.id.notificationdetail_new)
    View mNew;

    @Override
    public int getLayout() {
        return R.layout.activity_notificationdetail;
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

        // Sets up the action bar with a back icon before any content is filled in.
        initActionBar(R.drawable.ic_back);

        // getExtras() can return null; readParameters then does nothing and the screen keeps its
        // empty layout.
        readParameters(getIntent().getExtras());
    }

    @Override
    protected void onDestroy() {
        // The click lambdas capture the activity, so they are removed before destruction; the null
        // checks skip views that are not bound.
        if (mImage != null) mImage.setOnClickListener(null);
        if (mMoreButton != null) mMoreButton.setOnClickListener(null);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The page view is recorded on every resume, including each return from the in-app
        // browser.
        Tracking.trackPage(this, "Dettaglio notifica");
    }

    @Override
    public void showNotification(GetNotificationResponse data) {
        // The presenter delivers the full response, and only its Notification is drawn.
        showNotification(data.getNotification());
    }

    private void readParameters(Bundle bundle) {
        if (bundle != null) {
            // The three sources are checked in a fixed order, push id first, and only the first
            // one present is used.
            if (bundle.get("PUSH_NOTIFICATION_ID") != null) {
                // The cast unboxes the extra, so it must be stored as an Integer; any other type
                // throws ClassCastException.
                final int id = (int) bundle.get("PUSH_NOTIFICATION_ID");
                mPresenter.getNotification(id);
            }
            // Handle tap from Huawei notification
            else if (bundle.get("HUAWEI_NOTIFICATION_RECEIVED") != null) {
                final Notification notification =
                        (Notification) getIntent().getSerializableExtra("HUAWEI_NOTIFICATION_RECEIVED");
                if (notification != null)
                    populateMessage(notification);
            }
            // normal case
            else {
                final Notification notification = (Notification) bundle.getSerializable("com.garbevex.tivusat.extra.EXTRA_NOTIFICATION");
                // If no notification is found under the key, nothing is shown and no request is
                // made.
                if (notification != null) {
                    final int id = notification.getId();

                    // initial display
                    showNotification(notification);

                    // setting read
                    if (!notification.isRead()) {
                        // A notification that is already read is not requested, so its screen
                        // shows only the data from the extras.
                        mPresenter.getNotification(id);
                    }
                }
            }
        }
    }

    private void showNotification(Notification data) {
        populateMessage(data);
    }

    private void populateMessage(Notification data) {
        mTitle.setText(Utils.StringUtil.capitalizeFirstLetter(data.getTitle()));
        mText.setText(data.getText());

        final String image = data.getImagePath();

        // The placeholder drawable is shown while Glide loads the image path into mImage.
        GlideApp.with(this)
                .load(image)
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_notifiche))
                .into(mImage);

        // The unread marker is shown only for notifications not yet read.
        mNew.setVisibility(data.isRead() ? View.GONE : View.VISIBLE);

        Notification.Link link = data.getLink();
        if (link != null) {
            // The listener captures link, and its URL is read at tap time.
            View.OnClickListener listener = (v) -> showBrowser(link.getUrl());

            mMoreButton.setVisibility(View.VISIBLE);
            mMoreButton.setOnClickListener(listener);
        } else {
            mMoreButton.setVisibility(View.GONE);
        }
    }

    private void showBrowser(String url) {

        if (TextUtils.isEmpty(url)) {
            showMessage(R.string.event_website_error);
            return;
        }

        if (!(url.startsWith("http://") || url.startsWith("https://"))) url = "http://" + url;

        // A capacity of 2 matches the two entries put into the bundle.
        final Bundle args = new Bundle(2);
        args.putString("url", url);
        // The browser is allowed to rotate to landscape only on tablets.
        args.putBoolean("enable_landscape", isTablet());

        // in-app browser
        Navigator.goTo(this, Navigator.SCREEN_BROWSER, args);

        // The selected URL is recorded after navigation starts.
        Tracking.trackEventSelectContent("Link selezionato: " + url, null, this);
    }
}
