/*
 * Binds the two required containers of a MenuItemLoginViewHolder from its row view and nulls them
 * on unbind.
 */
package com.garbevex.tivusat.features.menu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class MenuItemLoginViewHolder_ViewBinding implements Unbinder {
	private MenuItemLoginViewHolder target;

	public MenuItemLoginViewHolder_ViewBinding(MenuItemLoginViewHolder target, View source) {
		this.target = target;

		// findRequiredView throws if either id is missing from the row layout.
		target.mLoginContainer = Utils.findRequiredView(source, R.id.item_menu_login_container, "field 'mLoginContainer'");
		target.mLogoutContainer = Utils.findRequiredView(source, R.id.item_menu_logout_container, "field 'mLogoutContainer'");
	}

	@Override
	public void unbind() {
		MenuItemLoginViewHolder target = this.target;
		// A second unbind throws because the target was cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLoginContainer = null;
		target.mLogoutContainer = null;
	}
}
