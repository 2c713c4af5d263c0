/*
 * Builds the drawer's ordered entry list, with each title read from a string resource of the given
 * Context. When logged in, three entries come first: an id -1 entry with an empty title, then ids
 * 9 and 10. The five shared entries follow: id -1 again, then ids 2, 3, 6 and 8.
 */
package com.garbevex.tivusat.features.menu;

import android.content.Context;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

class MenuItemsFactory {

    /**
     * The private constructor leaves the static build as the only entry point.
     */
    private MenuItemsFactory() {
    }

    static List<MenuItem> build(Context pContext, boolean pLogged) {

        List<MenuItem> mMenuItemList = new ArrayList<>();

        // A logged-in user gets eight entries and a logged-out one gets five, so the list is never
        // empty.
        if (pLogged) {
            mMenuItemList.add(new MenuItem(-1, ""));
            mMenuItemList.add(new MenuItem(9, pContext.getString(R.string.menu_item_profile)));
            mMenuItemList.add(new MenuItem(10, pContext.getString(R.string.menu_item_mytivuon)));
        }

        mMenuItemList.add(new MenuItem(-1, ""));
        mMenuItemList.add(new MenuItem(2, pContext.getString(R.string.menu_item_channel)));
        mMenuItemList.add(new MenuItem(3, pContext.getString(R.string.menu_item_tv_schedule)));
        mMenuItemList.add(new MenuItem(6, pContext.getString(R.string.menu_item_help)));
        mMenuItemList.add(new MenuItem(8, pContext.getString(R.string.menu_item_customer_area)));

        return mMenuItemList;
    }
}
