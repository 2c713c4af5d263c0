/*
 * Declares both sides of the search screen: the view receives search results and category lists,
 * and the presenter accepts a category id or a text query and loads the categories.
 */
package com.garbevex.tivusat.features.search;

import com.garbevex.tivusat.features.basemvp.MvpView;

import selvitec.lib.mvp.data.remote.message.GetCategoryListResponse;
import selvitec.lib.mvp.data.remote.message.GetSearchResponse;

interface SearchContract {
    interface View extends MvpView {
        void showEvents(GetSearchResponse response);
        void showCategories(GetCategoryListResponse response);
    }

    interface Presenter {
        void searchEvents(int categoryId);
        void searchEvents(String search);
        void getCategories();
    }
}
