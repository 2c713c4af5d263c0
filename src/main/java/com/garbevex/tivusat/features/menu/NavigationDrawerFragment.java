/*
 * Drawer menu fragment whose list comes from MenuItemsFactory through MenuAdapter. Item, login and
 * logout clicks are forwarded to the host through Callback, which onAttach requires. The host
 * calls one of the setUp overloads, which binds either a DrawerLayout or a SlidingPaneLayout. The
 * open, close, lock and isDrawerOpen methods act on whichever one is set, checking DrawerLayout
 * first, and do nothing when neither is set. mMenuParam holds the selected id and login state,
 * survives recreation through the saved bundle, and refills the list in onViewCreated.
 */
package com.garbevex.tivusat.features.menu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import butterknife.BindView;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.BaseFragment;
import com.garbevex.tivusat.injection.component.FragmentComponent;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.data.model.MenuItem;
import selvitec.lib.mvp.data.model.MenuParam;
import selvitec.lib.mvp.features.common.FancyRecyclerView.ItemClickListener;
import selvitec.lib.mvp.util.Logger;

import java.util.List;

import javax.inject.Inject;

public class NavigationDrawerFragment extends BaseFragment implements ItemClickListener {

    private static final String BUNDLE_MENUPARAM = "BUNDLE_MENUPARAM";

    @BindView(R.id.navigation_drawer_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.item_menu_login_container)
    View mLoginContainer;
    @BindView(R.id.item_menu_logout_container)
    View mLogoutContainer;
    @BindView(R.id.menu_nickname_text)
    AppCompatTextView mNickname;
    @BindView(R.id.menu_logout)
    AppCompatImageView mLogout;
    @BindView(R.id.registration_container)
    View mRegistrationContainer;
    @BindView(R.id.app_version_name)
    AppCompatTextView mCurrentVersion;
    @Inject
    SessionManager mSessionManager;
    private MenuAdapter mMenuAdapter;
    private MenuParam mMenuParam;
    private Callback mCallback;
    /**
     * Copy of the login flag that drives the visibility of the login, logout and registration
     * blocks.
     */
    private boolean isLogged;
    private DrawerLayout mDrawerLayout;
    private SlidingPaneLayout mSlidingPaneLayout;
    private View mFragmentContainerView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_navigation_drawer;
    }

    @Override
    protected void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachPresenter() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement Callback fails here with a RuntimeException.
        if (!(context instanceof Callback)) {
            throw new RuntimeException(context.toString() + " must implement Callback");
        }
        mCallback = (Callback) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A restored MenuParam refills the list, reusing an existing adapter. With no MenuParam,
        // the list is built only by setUp.
        if (savedInstanceState != null) {
            mMenuParam = (MenuParam) savedInstanceState.getSerializable(BUNDLE_MENUPARAM);
        }

        if (mMenuParam != null) {
            setupRecyclerView(mMenuParam, false);
        }

        // The version label comes from the package manager. If the lookup fails, only the stack
        // trace is printed and the label keeps its layout text.
        try {
            PackageInfo pinfo = getBaseActivity().getPackageManager().getPackageInfo(getBaseActivity().getPackageName(), PackageManager.GET_ACTIVITIES);
            mCurrentVersion.setText(pinfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The nickname is refreshed on each resume, but only when a profile exists. Otherwise the
        // previous text stays.
        if (mSessionManager.getProfile() != null)
            mNickname.setText(mSessionManager.getProfile().getNickname());

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the callback makes the click handlers' null checks drop clicks after detach.
        mCallback = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(BUNDLE_MENUPARAM, mMenuParam);
    }

    @Override
    public void onItemClick(View pView, int pPosition) {
        // The drawer closes even without a callback, and the item is looked up by adapter
        // position.
        closeDrawer();
        if (mCallback != null) {
            MenuItem mMenuItem = mMenuAdapter.getItem(pPosition);
            mCallback.onNavigationDrawerItemSelected(mMenuItem);
        }
    }

    public void setUp(MenuParam pMenuParam, int pFragmentId, int pContainerRes, DrawerLayout pDrawerLayout, DrawerLayout.DrawerListener pDrawerListener) {

        mFragmentContainerView = getActivity().findViewById(pContainerRes);
        mDrawerLayout = pDrawerLayout;

        mDrawerLayout.setDrawerShadow(R.drawable.navigation_drawer_shadow, GravityCompat.START);
        // The transparent scrim leaves the content undimmed behind the open drawer.
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
        mDrawerLayout.addDrawerListener(pDrawerListener);

        // Drawer width is the screen width minus R.dimen.menu_offset. For example, 1080 px with a
        // 56 px offset gives 1024, and the int cast drops any fraction.
        int mContainerWidth = (int) (getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen.menu_offset));
        // The cast requires the container to be a direct child of a DrawerLayout, otherwise it
        // throws ClassCastException.
        DrawerLayout.LayoutParams mLayoutParams = (DrawerLayout.LayoutParams) mFragmentContainerView.getLayoutParams();
        mLayoutParams.width = mContainerWidth;
        mFragmentContainerView.setLayoutParams(mLayoutParams);

        mMenuParam = pMenuParam;

        // A null param falls back to id -1 and logged out.
        if (this.mMenuParam == null)
            this.mMenuParam = new MenuParam(-1, false);

        // true forces a new adapter, so it receives this MenuParam even when an older adapter
        // exists.
        setupRecyclerView(this.mMenuParam, true);
        closeDrawer();
    }

    /**
     * The pane variant skips the width, shadow, scrim and listener setup.
     */
    public void setUp(MenuParam pMenuParam, SlidingPaneLayout pSlidingPaneLayout) {
        mSlidingPaneLayout = pSlidingPaneLayout;
        mMenuParam = pMenuParam;

        if (mMenuParam == null)
            mMenuParam = new MenuParam(-1, false);

        setupRecyclerView(mMenuParam, true);
        closeDrawer();
    }

    public boolean isDrawerOpen() {
        if (mDrawerLayout != null) {
            // With a DrawerLayout, the open state is checked on the container view found in setUp.
            return mDrawerLayout.isDrawerOpen(mFragmentContainerView);

        } else if (mSlidingPaneLayout != null) {
            return mSlidingPaneLayout.isOpen();
        }
        return false;
    }

    public void openDrawer() {
        if (mDrawerLayout != null)
            mDrawerLayout.openDrawer(GravityCompat.START);

        else if (mSlidingPaneLayout != null)
            mSlidingPaneLayout.openPane();
    }

    public void closeDrawer() {
        closeDrawer(true);
    }

    public void closeDrawer(boolean pAnimate) {
        if (mDrawerLayout != null)
            mDrawerLayout.closeDrawer(GravityCompat.START, pAnimate);

        else if (mSlidingPaneLayout != null)
            mSlidingPaneLayout.closePane();
    }

    public void lockDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        } else if (mSlidingPaneLayout != null) {
            // A pane has no lock mode, so locking disables the layout and its clicks instead.
            mSlidingPaneLayout.setEnabled(false);
            mSlidingPaneLayout.setClickable(false);
        }
    }

    public void unlockDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        } else if (mSlidingPaneLayout != null) {
            mSlidingPaneLayout.setEnabled(true);
            mSlidingPaneLayout.setClickable(true);
        }
    }

    public void selectItem(int pItemId) {
        // Needs mMenuAdapter, which only setupRecyclerView creates, so it must come after setUp or
        // a restored onViewCreated.
        mMenuAdapter.setItemChecked(pItemId);
    }

    public void showPrivateMenu(boolean pLogged) {

        // Updates the shared MenuParam, the same object the adapter was given and that
        // onSaveInstanceState stores. It must be non-null, as setUp ensures.
        this.mMenuParam.setLogged(pLogged);
        this.isLogged = pLogged;

        List<MenuItem> list = MenuItemsFactory.build(getBaseActivity(), pLogged);

        // Swaps the list on the existing adapter. The activity follows this with selectItem to
        // mark its entry.
        mMenuAdapter.setList(list);
        mLogoutContainer.setVisibility(isLogged ? View.VISIBLE : View.GONE);
        mLoginContainer.setVisibility(isLogged ? View.GONE : View.VISIBLE);
        mRegistrationContainer.setVisibility(isLogged ? View.GONE : View.VISIBLE);
    }

    /**
     * With pRecreateAdapter false and an adapter present, only the list is swapped. Otherwise a
     * new adapter is built with pMenuParam and this fragment as click listener.
     */
    private void setupRecyclerView(MenuParam pMenuParam, boolean pRecreateAdapter) {

        List<MenuItem> list = MenuItemsFactory.build(getBaseActivity(), pMenuParam.isLogged());

         isLogged = pMenuParam.isLogged();

        // The layout manager and adapter are set again on every call.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        if (mMenuAdapter != null && !pRecreateAdapter) {
            Logger.d("mMenuAdapter != null");

            mMenuAdapter.setList(list);

        } else {
            Logger.d("mMenuAdapter == null");

            mMenuAdapter = new MenuAdapter(getActivity(), list, pMenuParam, this);
        }

        mRecyclerView.setAdapter(mMenuAdapter);
        mLogoutContainer.setVisibility(isLogged ? View.VISIBLE : View.GONE);
        mLoginContainer.setVisibility(isLogged ? View.GONE : View.VISIBLE);
        mRegistrationContainer.setVisibility(isLogged ? View.GONE : View.VISIBLE);

        // setOnClickListener replaces any earlier listener, so repeated setup does not stack
        // handlers.
        mLoginContainer.setOnClickListener(v -> {
            if (mCallback != null)
                mCallback.onLoginClick();
        });

        mLogout.setOnClickListener(v -> {
            if (mCallback != null)
                mCallback.onLogoutClick();
        });

        mRegistrationContainer.setOnClickListener(v -> {
            // Runs even with no callback attached.
            Navigator.goTo(getBaseActivity(), Navigator.SCREEN_REGISTRATION);
            Tracking.trackEventSelectContent("Selezione registrazione da menu laterale", null, getActivity());
        });
    }

    /**
     * Contract the host activity must implement, checked in onAttach.
     */
    public interface Callback {
        void onNavigationDrawerItemSelected(MenuItem pMenuItem);

        void onLoginClick();

        void onLogoutClick();
    }

}
