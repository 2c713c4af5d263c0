/*
 * A RecyclerView row showing a channel name, an icon and a check state. A tap toggles the check
 * and reports the row's adapter position to an ItemCheckedListener supplied by the creator. bindTo
 * refreshes the whole row each time because holders are reused for different channels.
 */
package com.garbevex.tivusat.features.mytivuon.favoritechannels;

import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.remote.model.Channel;
import selvitec.lib.mvp.features.common.CheckableLinearLayout;
import selvitec.lib.mvp.injection.module.GlideApp;

class AddChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.item_dialog_reminder_wrapper)
    CheckableLinearLayout mView;

    @BindView(R.id.item_dialog_reminder_text)
    AppCompatTextView mText;

    @BindView(R.id.item_dialog_reminder_icon)
    AppCompatImageView mIcon;

    private ItemCheckedListener mItemCheckedListener;

    AddChannelViewHolder(View view, ItemCheckedListener listener) {
        super(view);
        mItemCheckedListener = listener;
        // The root view handles taps; bindTo also registers this holder on mView.
        view.setOnClickListener(this);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onClick(View v) {
        ((Checkable)v).toggle();
        mItemCheckedListener.onItemCheckedChanged(v, getAdapterPosition());
    }

    void bindTo(Channel channel, int position, boolean isChecked) {
        mText.setText(channel.getName());
        mIcon.setVisibility(View.VISIBLE);
        String icon = channel.getIconMono();
        // An empty icon URL cancels any Glide load left from the previous channel and clears the
        // image, so a recycled row does not show another channel's icon.
        if (TextUtils.isEmpty(icon)) {
            GlideApp.with(mIcon)
                    .clear(mIcon);
            mIcon.setImageDrawable(null);
        } else {
            GlideApp.with(mIcon)
                    .load(icon)
                    .into(mIcon);
        }
        mView.propagateCheckToChild(true);
        mView.setChecked(isChecked);
        mView.setOnClickListener(this);

        // Alternates row shading: position 0 is transparent, 1 uses white5, and 2 is transparent
        // again.
        if (position % 2 == 0) {
            mView.setBackgroundResource(R.color.transparent);
        } else {
            mView.setBackgroundResource(R.color.white5);
        }
    }

    public interface ItemCheckedListener {
        void onItemCheckedChanged(View view, int position);
    }
}
