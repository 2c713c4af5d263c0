/*
 * A bottom navigation bar built from an inflated layout holding six image buttons. Every button
 * click is forwarded, as the clicked view, to one optional callback. The bar does not change its
 * own selection on click, so the receiver must call setSelectedItemId. That method stores the id
 * and switches the four tab icons between their on and off drawables. Home is selected when the
 * bar is built.
 */
package selvitec.lib.mvp.features.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import selvitec.lib.mvp.R;

public class FooterMenuLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Holds a view id from the footer layout, not a position. Home is set during init.
     */
    private int mSelectedItemId;

    private OnFooterMenuButtonClick mCallback;
    private DisplayMetrics mMetrics = new DisplayMetrics();

    AppCompatImageView mHome;
    AppCompatImageView mSearch;
    AppCompatImageView mLive;
    AppCompatImageView mFavorites;
    AppCompatImageView mMenu;
    AppCompatImageView mNotification;

    public FooterMenuLayout(Context context) {
        super(context);
        init();
    }

    public FooterMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FooterMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FooterMenuLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

        // Inflate the layout of the footer bar
        View container = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer_menu, this, false);

        mHome = container.findViewById(R.id.layout_footer_menu_home);
        mSearch = container.findViewById(R.id.layout_footer_menu_search);
        mLive = container.findViewById(R.id.layout_footer_menu_live);
        mFavorites = container.findViewById(R.id.layout_footer_menu_favorites);
        mMenu = container.findViewById(R.id.layout_footer_menu_menu);
        mNotification = container.findViewById(R.id.layout_footer_menu_notification);

        mHome.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mLive.setOnClickListener(this);
        mFavorites.setOnClickListener(this);
        mNotification.setOnClickListener(this);
        mMenu.setOnClickListener(this);

        // Must come after the image views are bound, because refreshView writes to them. It does
        // not need the container to be attached yet.
        setSelectedItemId(R.id.layout_footer_menu_home);

        addView(container);
    }

    public void setOnFooterMenuButtonClick(OnFooterMenuButtonClick callback) {
        mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // Without a callback, clicks are dropped. The receiver tells the buttons apart by
        // v.getId().
        if (mCallback != null) {
            mCallback.onNavigationItemSelected(v);
        }
    }

    public int getSelectedItemId() {
        return mSelectedItemId;
    }

    public void setSelectedItemId(int selectedItemId) {
        mSelectedItemId = selectedItemId;
        refreshView();
    }

    /**
     * For home, search, live and favorites, exactly one gets its on icon and the other three get
     * off icons. The menu and notification ids match no branch, so selecting them leaves the four
     * icons as they were. Those two buttons are never redrawn here.
     */
    private void refreshView() {
        if(mSelectedItemId==R.id.layout_footer_menu_home){
            mHome.setImageResource(R.drawable.ic_home_tablet);
            mSearch.setImageResource(R.drawable.ic_search_off_tablet);
            mLive.setImageResource(R.drawable.ic_primetime_off_tablet);
            mFavorites.setImageResource(R.drawable.ic_favorites_off_tablet);
        } else if(mSelectedItemId==R.id.layout_footer_menu_search){
            mHome.setImageResource(R.drawable.ic_home_off_tablet);
            mSearch.setImageResource(R.drawable.ic_search_tablet);
            mLive.setImageResource(R.drawable.ic_primetime_off_tablet);
            mFavorites.setImageResource(R.drawable.ic_favorites_off_tablet);
        } else if(mSelectedItemId==R.id.layout_footer_menu_live){
            mHome.setImageResource(R.drawable.ic_home_off_tablet);
            mSearch.setImageResource(R.drawable.ic_search_off_tablet);
            mLive.setImageResource(R.drawable.ic_primetime_tablet);
            mFavorites.setImageResource(R.drawable.ic_favorites_off_tablet);
        } else if(mSelectedItemId==R.id.layout_footer_menu_favorites){
            mHome.setImageResource(R.drawable.ic_home_off_tablet);
            mSearch.setImageResource(R.drawable.ic_search_off_tablet);
            mLive.setImageResource(R.drawable.ic_primetime_off_tablet);
            mFavorites.setImageResource(R.drawable.ic_favorites_tablet);
        }
    }

    public interface OnFooterMenuButtonClick {

        void onNavigationItemSelected(View v);
    }
}
