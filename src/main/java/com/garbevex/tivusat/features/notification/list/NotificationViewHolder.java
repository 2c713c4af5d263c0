/*
 * Shows one notification as a list row and reports taps on it. The constructor registers the
 * holder as its row's click listener and binds the three text views through ButterKnife. bindTo
 * then fills those views for each item the adapter hands over. onClick passes the tap, with the
 * row's current adapter position, to the listener given at construction.
 */
package com.garbevex.tivusat.features.notification.list;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.common.Utils;

import selvitec.lib.mvp.data.remote.model.Notification;
import selvitec.lib.mvp.features.common.FancyRecyclerView.ItemClickListener;
import selvitec.lib.mvp.util.Formatter;

 class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  @BindView(R.id.item_notification_text) AppCompatTextView mText;
  @BindView(R.id.item_notification_description) AppCompatTextView mDescription;
  @BindView(R.id.item_notification_time) AppCompatTextView mTime;
  private ItemClickListener mItemClickListener;



  NotificationViewHolder(View itemView, ItemClickListener itemClickListener) {
    super(itemView);
    mItemClickListener = itemClickListener;
    itemView.setOnClickListener(this);
    ButterKnife.bind(this, itemView);
  }

  void bindTo(Notification currentItem, int position) {
    //set time
    if (currentItem.isRead() == true) {
      mTime.setText(Formatter.formatDateNoYear(currentItem.getSentAt()));
      mTime.setTextColor(mText.getResources().getColor(R.color.light_cyan));
    } else {
      mTime.setText(mTime.getContext().getString(R.string.new_notification));
      mTime.setTextColor(mTime.getResources().getColor(R.color.accentColor));
    }

    mText.setText(Utils.StringUtil.capitalizeFirstLetter(currentItem.getTitle()));
    mDescription.setText(currentItem.getText());

    // The time view's parent gets an alternating background: even positions (0, 2, …) are
    // transparent and odd ones use the current-event drawable. Both branches set a background, so
    // a recycled row never keeps the one from its previous item.
    if (position % 2 == 0) {
      ((View) mTime.getParent()).setBackgroundColor(
          ContextCompat.getColor(mTime.getContext(), R.color.transparent));
    } else {
      ((View) mTime.getParent()).setBackgroundResource(R.drawable.bg_current_event);
    }
  }

  @Override public void onClick(View v) {
    // The position is read when the tap happens, so it follows the item's current place rather
    // than the position bindTo received. RecyclerView returns -1 here if the row is being removed.
    mItemClickListener.onItemClick(v, getAdapterPosition());
  }
}
