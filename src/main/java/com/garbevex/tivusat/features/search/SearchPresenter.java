/*
 * Loads search data through DataManager on an IO thread and delivers it on the main thread,
 * wrapping each request in showLoading and hideLoading. Categories are cached in mData after the
 * "varie" entry is removed, so later getCategories calls answer from the cache; text and category
 * searches are never cached. Every request is registered with addDisposable, and every callback
 * checks again that a view is attached, because the view can detach while the request runs.
 */
package com.garbevex.tivusat.features.search;

import com.garbevex.tivusat.features.basemvp.BasePresenter;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.remote.message.GetCategoryListResponse;
import selvitec.lib.mvp.data.remote.message.GetSearchResponse;
import selvitec.lib.mvp.data.remote.model.Category;
import selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult;
import selvitec.lib.mvp.injection.scope.ConfigPersistent;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.rx.scheduler.SchedulerUtils;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

@ConfigPersistent
class SearchPresenter extends BasePresenter<SearchContract.View>
        implements SearchContract.Presenter {

    /**
     * Null until the first category request succeeds; after that it holds the filtered response,
     * and nothing here clears it.
     */
    private DataResult<GetCategoryListResponse> mData;

    @Inject
    SearchPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void onAttach(SearchContract.View view) {
        super.onAttach(view);
    }

    @Override
    public void getCategories() {
        // Without a view nothing is requested or cached; the call is simply dropped.
        if (!isViewAttached()) {
            return;
        }

        if (dataIsPresent(mData)) {
            getView().showCategories(mData.getData());
            return;
        }

        getView().showLoading();
        addDisposable(mDataManager.getCategories()
                .compose(SchedulerUtils.ioToMain())
                .subscribe(getCategoryListResponse -> {

                    List<Category> list = getCategoryListResponse.getCategoryList();

                    // Removing through the iterator allows deletion during the loop, whereas
                    // list.remove inside a for-each loop would throw
                    // ConcurrentModificationException.
                    Iterator<Category> iterator = list.iterator();

                    // the "varie" category is not offered for search
                    while (iterator.hasNext()) {
                        if (iterator.next().getSlug().equals("varie")) {
                            iterator.remove();
                        }
                    }

                    // Cached before the attachment check, so a response that arrives while the
                    // view is detached is still kept and shown on the next getCategories call.
                    mData = new DataResult<>(getCategoryListResponse);

                    if (!isViewAttached()) {
                        return;
                    }

                    Logger.d("getCategoriesSuccess");
                    getView().hideLoading();
                    getView().showCategories(getCategoryListResponse);
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    getView().hideLoading();
                    // Failures are not cached, so the next getCategories call sends the request
                    // again.
                    getView().onError(throwable);
                }));
    }

    @Override
    public void searchEvents(String search) {
        if (!isViewAttached()) {
            return;
        }

        getView().showLoading();
        addDisposable(mDataManager.searchEvents(search)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(getSearchResponse -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    Logger.d("searchEventsSuccess");
                    getView().hideLoading();
                    getView().showEvents(getSearchResponse);
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    getView().hideLoading();
                    getView().onError(throwable);
                }));
    }

    @Override
    public void searchEvents(int idCategory) {
        if (!isViewAttached()) {
            return;
        }

        getView().showLoading();
        // Same flow as the text search, but keyed by category id; both deliver to showEvents.
        addDisposable(mDataManager.searchEvents(idCategory)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(getSearchResponse -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    Logger.d("searchEventsByCategorySuccess");
                    getView().hideLoading();
                    getView().showEvents(getSearchResponse);
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    getView().hideLoading();
                    getView().onError(throwable);
                }));
    }

    private boolean dataIsPresent(DataResult dataResult) {
        // True only when the wrapper exists and holds data; a wrapper with null data counts as
        // absent and leads to a new request.
        return dataResult != null && dataResult.getData() != null;
    }
}
