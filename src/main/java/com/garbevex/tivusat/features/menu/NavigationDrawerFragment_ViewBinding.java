/*
 * Butter Knife binding for NavigationDrawerFragment. The constructor looks up each @BindView field
 * by id in the given root view and assigns it, and unbind sets all of them back to null so the
 * fragment keeps no views afterwards.
 */
package com.garbevex.tivusat.features.menu;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  private NavigationDrawerFragment target;

  public NavigationDrawerFragment_ViewBinding(NavigationDrawerFragment target, View source) {
    this.target = target;

    // findRequiredView throws when an id is missing from the layout, and the AsType variants also
    // throw when the view has another type. The quoted string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.navigation_drawer_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoginContainer = Utils.findRequiredView(source, R.id.item_menu_login_container, "field 'mLoginContainer'");
    target.mLogoutContainer = Utils.findRequiredView(source, R.id.item_menu_logout_container, "field 'mLogoutContainer'");
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.menu_nickname_text, "field 'mNickname'", AppCompatTextView.class);
    target.mLogout = Utils.findRequiredViewAsType(source, R.id.menu_logout, "field 'mLogout'", AppCompatImageView.class);
    target.mRegistrationContainer = Utils.findRequiredView(source, R.id.registration_container, "field 'mRegistrationContainer'");
    target.mCurrentVersion = Utils.findRequiredViewAsType(source, R.id.app_version_name, "field 'mCurrentVersion'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NavigationDrawerFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoginContainer = null;
    target.mLogoutContainer = null;
    target.mNickname = null;
    target.mLogout = null;
    target.mRegistrationContainer = null;
    target.mCurrentVersion = null;
  }
}
