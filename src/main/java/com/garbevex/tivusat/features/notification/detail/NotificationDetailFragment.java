/*
 * Shows a notification in a fragment: title, text, image and the unread marker, but no link
 * button. A caller builds the fragment with newInstance and a Bundle, and the arguments are read
 * once the view has been created. A push id starts a fetch through NotificationDetailPresenter.
 * Otherwise a Notification under the extra key is shown at once and fetched by id only when it is
 * unread. Fetched results come back through showNotification(GetNotificationResponse), which draws
 * the same fields.
 */
package com.garbevex.tivusat.features.notification.detail;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.base.BaseFragment;
import com.garbevex.tivusat.features.common.Utils;
import com.garbevex.tivusat.injection.component.FragmentComponent;

import selvitec.lib.mvp.data.remote.message.GetNotificationResponse;
import selvitec.lib.mvp.data.remote.model.Notification;
import selvitec.lib.mvp.injection.module.GlideApp;

import javax.inject.Inject;

public class NotificationDetailFragment
    extends BaseFragment
    implements NotificationDetailContract.View {
    @Inject
    NotificationDetailPresenter mPresenter;

    @BindView(R.id.notificationdetail_image)
    AppCompatImageView mImage;
    @BindView(R.id.notificationdetail_title)
    AppCompatTextView mTitle;
    @BindView(R.id.notificationdetail_text)
    AppCompatTextView mText;
    @BindView(R.id.notificationdetail_new)
    View mNew;

    @Override
    protected int getLayout() {
        // This reuses the activity's layout, but the fragment binds only four of its views.
        return R.layout.activity_notificationdetail;
    }

    @Override
    protected void inject(FragmentComponent component) {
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

    public static NotificationDetailFragment newInstance (Bundle bundle) {

        final NotificationDetailFragment fragment = new NotificationDetailFragment();

        // The bundle is stored as the fragment's arguments, which Android keeps when it recreates
        // the fragment.
        fragment.setArguments(bundle);

        return (fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments are read only after the view exists, because displaying a notification
        // writes to the bound views.
        readParameters(getArguments());
    }

    @Override
    public void showNotification(GetNotificationResponse data) {
        showNotification(data.getNotification());
    }

    private void readParameters(Bundle bundle) {
        if (bundle != null) {
            // Only two cases are handled here: a push id, or else a Notification under the extra
            // key.
            if (bundle.get("PUSH_NOTIFICATION_ID") != null) {
                // The cast unboxes the extra, so it must be stored as an Integer, or
                // ClassCastException is thrown.
                final int id = (int) bundle.get("PUSH_NOTIFICATION_ID");
                mPresenter.getNotification(id);
            }
            // normal case
            else {
                final Notification notification = (Notification) bundle.getSerializable("com.garbevex.tivusat.extra.EXTRA_NOTIFICATION");
                // If there is no notification in the arguments, nothing is shown and no request is
                // made.
                if (notification != null) {
                    final int id = notification.getId();

                    // initial display
                    showNotification(notification);

                    // setting read
                    if (!notification.isRead()) {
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

        // GlideApp.with(this) ties the image request to this fragment's lifecycle.
        GlideApp.with(this)
                .load(image)
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_notifiche))
                .into(mImage);

        // The unread marker is hidden once the notification is read.
        mNew.setVisibility(data.isRead() ? View.GONE : View.VISIBLE);
    }
}
