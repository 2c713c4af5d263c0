/*
 * Menu row that shows either a login or a logout container, depending on the logged-in flag passed
 * to bindTo. The whole row is clickable. A click reports the row's adapter position to the click
 * listener and then to the checked listener.
 */
package com.garbevex.tivusat.features.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.features.common.FancyRecyclerView.ItemClickListener;

class MenuItemLoginViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    @BindView(R.id.item_menu_login_container)
    View mLoginContainer;
    @BindView(R.id.item_menu_logout_container)
    View mLogoutContainer;

    private ItemClickListener mItemClickListener;
    private MenuItemViewHolder.ItemCheckedListener mItemCheckedListener;

    MenuItemLoginViewHolder(View itemView, ItemClickListener listener, MenuItemViewHolder.ItemCheckedListener checkedListener) {
        super(itemView);
        this.mItemClickListener = listener;
        this.mItemCheckedListener = checkedListener;
        // The click listener is set once here rather than on each bind.
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    void bindTo(boolean isLogged) {
        // Exactly one of the two containers is visible: logout when logged in, login otherwise.
        this.mLogoutContainer.setVisibility(isLogged ? View.VISIBLE : View.GONE);
        this.mLoginContainer.setVisibility(isLogged ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The click listener runs before the checked listener. getAdapterPosition can be
        // RecyclerView.NO_POSITION if the row is being removed.
        this.mItemClickListener.onItemClick(v, getAdapterPosition());
        this.mItemCheckedListener.onCheckedChanged(v, getAdapterPosition());
    }
}
