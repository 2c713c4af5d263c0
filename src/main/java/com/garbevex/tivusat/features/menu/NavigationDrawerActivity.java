/*
 * Base activity that plugs the drawer fragment into every screen deriving from it and answers the
 * fragment's callbacks. Its onPostCreate runs initMenu, which finds the fragment by
 * R.id.navigation_drawer and sets it up with a MenuParam built from getMenuItemId and the
 * session's login state. The fragment field stays null until then, which is why the drawer helpers
 * null-check it. A selected item is handed to Navigator, tracked by its id, and finishes this
 * screen when another screen was picked. Login and logout intents rebuild the drawer's private
 * entries, and logout also ends both the app session and the Twitter session.
 */
package com.garbevex.tivusat.features.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.TivuBaseActivity;
import com.garbevex.tivusat.features.common.Macros;
import com.garbevex.tivusat.features.main.MainActivity;
import com.twitter.sdk.android.core.TwitterCore;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.data.model.MenuParam;
import selvitec.lib.mvp.features.common.MessageDialog;
import selvitec.lib.mvp.util.Logger;

import javax.inject.Inject;

public abstract class NavigationDrawerActivity extends TivuBaseActivity implements NavigationDrawerFragment.Callback {

    @Inject
    SessionManager mSessionManager;

    private NavigationDrawerFragment mNavigationDrawerFragment;

    /**
     * Id of the menu entry this screen stands for. A value of 0 keeps the screen from being
     * finished on item selection and from the MainActivity restart on logout.
     */
    protected abstract int getMenuItemId();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // On tablets the home button is left unhandled (false). On phones it opens the drawer and
        // consumes the event.
        if (item.getItemId() == android.R.id.home) {
            if (isTablet())
                return false;
            openDrawer();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. The default back handling runs only when the drawer is
        // closed or missing.
        if (mNavigationDrawerFragment != null && mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNavigationDrawerItemSelected(selvitec.lib.mvp.data.model.MenuItem pMenuItem) {

        // Navigation runs before tracking and before the possible finish below.
        Navigator.navigateTo(this, pMenuItem.getId());

        // Only ids 2, 3, 6, 8, 9 and 10 send a tracking event. Any other id navigates without one.
        switch (pMenuItem.getId()) {
            case 2:
                Tracking.trackEventSelectContent("Selezione canali da menu laterale", null, this);
                break;
            case 3:
                Tracking.trackEventSelectContent("Selezione guida tv da menu laterale", null, this);
                break;
            case 6:
                Tracking.trackEventSelectContent("Selezione help & info da menu laterale", null, this);
                break;
            case 8:
                Tracking.trackEventSelectContent("Selezione area clienti da menu laterale", null, this);
                break;
            case 9:
                Tracking.trackEventSelectContent("Selezione profilo da menu laterale", null, this);
                break;
            case 10:
                Tracking.trackEventSelectContent("Selezione mytivù da menu laterale", null, this);
                break;
        }

        // Finishes when a different entry was chosen. For example, a screen with id 3 finishes on
        // selection 2 but stays on selection 3, and a screen with id 0 never finishes here.
        if (getMenuItemId() != pMenuItem.getId() && getMenuItemId() != 0)
            finish();
    }

    @Override
    public void onLoginClick() {
        // SCREEN_LOGIN is 9, the same number MenuItemsFactory gives the profile entry.
        Navigator.goTo(this, Navigator.SCREEN_LOGIN);
        // After the login navigation is tracked, the drawer closes animated.
        Tracking.trackEventSelectContent("Selezione login da menu laterale", null, this);
        closeDrawer();
    }

    @Override
    public void onLogoutClick() {
        Tracking.trackEventSelectContent("Selezione logout da menu laterale", null, this);
        // Only the positive button of this dialog actually logs out.
        showLogoutDialog();
    }

    protected void openDrawer() {
        if (mNavigationDrawerFragment != null)
            mNavigationDrawerFragment.openDrawer();
    }

    protected void closeDrawer() {
        if (mNavigationDrawerFragment != null)
            mNavigationDrawerFragment.closeDrawer(true);
    }

    protected boolean isDrawerOpened() {
        if (mNavigationDrawerFragment != null)
            return mNavigationDrawerFragment.isDrawerOpen();
        return false;
    }

    protected void lockDrawer() {
        if (mNavigationDrawerFragment != null)
            mNavigationDrawerFragment.lockDrawer();
    }

    protected void unlockDrawer() {
        if (mNavigationDrawerFragment != null)
            mNavigationDrawerFragment.unlockDrawer();
    }

    @Override
    protected void onIntentActionUpdateNotificationCount() {

    }

    @Override
    protected void onIntentActionUpdateSettings() {

    }

    @Override
    protected void onIntentActionLogin() {
        // The list is rebuilt with the private entries, then this screen's entry is marked again
        // through selectItem.
        if (mNavigationDrawerFragment != null) {
            mNavigationDrawerFragment.showPrivateMenu(true);
            mNavigationDrawerFragment.selectItem(getMenuItemId());
        }
    }

    @Override
    protected void onIntentActionLogout() {
        // The session is cleared before the drawer is rebuilt as logged out.
        mSessionManager.logout();

        if (mNavigationDrawerFragment != null) {
            mNavigationDrawerFragment.showPrivateMenu(false);
            mNavigationDrawerFragment.selectItem(getMenuItemId());
        }

        // Screens other than id 0 start MainActivity with CLEAR_TOP and the logout action, so when
        // MainActivity is already in the task, the activities above it are finished. A screen with
        // id 0 only closes its drawer.
        if (getMenuItemId() != 0) {
            Intent mIntent = new Intent(this, MainActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setAction("com.garbevex.tivusat.action.ACTION_LOGOUT");
            startActivity(mIntent);
        } else {
            closeDrawer();
        }

        // The Twitter active session is cleared in both branches.
        TwitterCore.getInstance().getSessionManager().clearActiveSession();
    }

    private void initMenu() {

        // Login state is read once here, and later changes come through onIntentActionLogin and
        // onIntentActionLogout.
        MenuParam mMenuParam = new MenuParam(getMenuItemId(), mSessionManager.isLogged());

        // Imposto il fragment che conterrà la lista dei menu
        mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

        // The listener gets the tablet flag, the drawer and content ids, and two shadow view ids.
        ContentMoveDrawerListener mContentMoveDrawerListener = new ContentMoveDrawerListener(this, isTablet(), R.id.navigation_drawer, R.id.navigation_content, R.id.navigation_content_shadow, R.id.navigation_content_shadow2);

        // Imposto i parametri del menu lista(fragment)
        mNavigationDrawerFragment.setUp(mMenuParam, R.id.navigation_content, R.id.navigation_drawer_container, findViewById(R.id.navigation_drawer_layout), mContentMoveDrawerListener);
    }

    /**
     * Synchronized on the activity. Any exception while building or showing the dialog is only
     * logged, and no dialog appears.
     */
    private synchronized void showLogoutDialog() {

        try {

            MessageDialog.ButtonCallback mButtonCallback = new MessageDialog.ButtonCallback() {
                @Override
                public void onPositive(MessageDialog dialog) {
                    // Confirming runs the whole logout flow, including the possible MainActivity
                    // restart, before dismissing.
                    onIntentActionLogout();
                    dialog.dismiss();
                }

                @Override
                public void onNegative(MessageDialog dialog) {
                    dialog.dismiss();
                }
            };

            showMessageDialog(Macros.DIALOG_LOGOUT, getString(R.string.logout_confirm), getString(R.string.logout_question), getString(R.string.confirm), getString(R.string.cancel), mButtonCallback, null, true);

        } catch (Exception e) {
            Logger.d(e);
        }
    }
}
