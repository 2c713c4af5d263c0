/*
 * Builds the tab views for a SmartTabLayout from a layout resource whose ids are fixed at
 * construction. Each tab is inflated, given the pager's page title as caption, and optionally
 * given an icon. The icon is chosen by matching the caption against two fixed Italian captions
 * first, then by asking Utils for a menu icon. The icon is hidden when no icon matches.
 */
package com.garbevex.tivusat.features.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;

import com.garbevex.tivusat.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.Objects;

public class TivuTabProvider implements SmartTabLayout.TabProvider {
    /**
     * Sentinel meaning "no resource given"; it disables the matching inflate or lookup step in
     * createTabView.
     */
    private static final int NO_ID = -1;
    private final String LIVE = "ORA IN ONDA";
    private final String PRIMETIME = "STASERA IN TV";
    private final LayoutInflater inflater;
    private final int tabViewLayoutId;
    private final int tabViewTextViewId;
    private final int tabViewImageViewId;
    private final Context mContext;

    public TivuTabProvider(@NonNull Context context, @LayoutRes int tabViewLayoutId, @IdRes int tabViewTextViewId) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.tabViewLayoutId = tabViewLayoutId;
        this.tabViewTextViewId = tabViewTextViewId;
        // Without an image view id, the icon is never looked up, so tabs carry text only.
        this.tabViewImageViewId = NO_ID;
    }

    public TivuTabProvider(@NonNull Context context, @LayoutRes int tabViewLayoutId, @IdRes int tabViewTextViewId, @IdRes int tabViewImageViewId) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.tabViewLayoutId = tabViewLayoutId;
        this.tabViewTextViewId = tabViewTextViewId;
        this.tabViewImageViewId = tabViewImageViewId;
    }

    @Override
    public View createTabView(@NonNull ViewGroup container, int position, @NonNull PagerAdapter adapter) {
        View tabView = null;
        String tabCaption = "";

        // A null page title leaves the caption empty. An empty caption then falls through to the
        // default icon lookup.
        if (adapter.getPageTitle(position) != null) {
            tabCaption = Objects.requireNonNull(adapter.getPageTitle(position)).toString();
        }

        AppCompatImageView icon = null;
        AppCompatTextView text = null;

        // If the layout id were NO_ID, tabView would stay null, and this method would return null.
        if (tabViewLayoutId != NO_ID)
            tabView = inflater.inflate(tabViewLayoutId, container, false);

        if (tabViewTextViewId != NO_ID && tabView != null) {
            text = tabView.findViewById(tabViewTextViewId);
        }

        if (tabViewImageViewId != NO_ID && tabView != null) {
            icon = tabView.findViewById(tabViewImageViewId);
        }

        if (text != null) {
            text.setText(tabCaption);
        }

        if (icon != null) {
            icon.setVisibility(View.VISIBLE);
            // Exact string match, so a title that differs in case or spacing, such as "Ora in
            // onda", skips these two fixed icons.
            switch (tabCaption) {
                case LIVE:
                    icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.tab_live_now));
                    break;
                case PRIMETIME:
                    icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.tab_live_primetime));
                    break;

                default:
                    // -1 means no icon exists for this caption; the icon view is then GONE, so it
                    // takes no space in the tab.
                    int imageRes = Utils.getIconIdForMenu(mContext, tabCaption);
                    if (imageRes != -1)
                        icon.setImageDrawable(mContext.getResources().getDrawable(imageRes));
                    else
                        icon.setVisibility(View.GONE);

            }
        }


        return tabView;
    }
}
