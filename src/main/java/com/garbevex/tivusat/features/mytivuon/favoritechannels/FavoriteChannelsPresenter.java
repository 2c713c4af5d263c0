/*
 * Fetches the full channel list and the user's favorite channels, and deletes or replaces
 * favorites, passing each result to the attached view on the main thread. Every request is
 * registered through addDisposable and moved off the main thread with SchedulerUtils.ioToMain.
 * Both callbacks re-check isViewAttached because the view may detach while a request is in flight.
 * Delete and update store a retry closure in mRetryFavoritesChange before anything else, and their
 * error paths give it to errorHandler. When errorHandler returns false, the raw exception goes to
 * the view's onError.
 */
package com.garbevex.tivusat.features.mytivuon.favoritechannels;

import com.garbevex.tivusat.features.basemvp.BasePresenter;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.remote.message.GetChannelListResponse;
import selvitec.lib.mvp.injection.scope.ConfigPersistent;
import selvitec.lib.mvp.util.rx.scheduler.SchedulerUtils;

import javax.inject.Inject;

@SuppressWarnings("FieldCanBeLocal")
@ConfigPersistent
class FavoriteChannelsPresenter extends BasePresenter<FavoriteChannelsContract.View>
        implements FavoriteChannelsContract.Presenter {
    /**
     * Holds the retry action for the most recent favorites change. Each delete or update call
     * overwrites it, even when no view is attached, so only the last change can be retried.
     */
    private Runnable mRetryFavoritesChange;

    @Inject
    FavoriteChannelsPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void onAttach(FavoriteChannelsContract.View mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void getChannelList() {
        // Nothing is requested when no view is attached to receive the result.
        if (!isViewAttached()) return;

        // No loading indicator is shown here. The list is handed to the view to store, not to
        // display, and errors skip errorHandler, so this request has no retry.
        addDisposable(mDataManager.getChannels()
                .compose(SchedulerUtils.ioToMain())
                .subscribe(response -> {
                    if (!isViewAttached())
                        return;

                    getView().saveChannelList(response);
                    return;
                }, exception -> {
                    if(!isViewAttached())
                        return;

                    getView().onError(exception);
                    return;
                }));
    }

    @Override
    public void getFavoriteChannels() {
        if (!isViewAttached()) return;

        // Loading stays visible until the response or the error callback hides it.
        getView().showLoading();

        addDisposable(mDataManager.getFavoriteChannels()
                .compose(SchedulerUtils.ioToMain())
                .subscribe(response -> {
                    if (!isViewAttached())
                        return;

                    getView().hideLoading();
                    getView().showFavoriteChannels(response);
                    return;
                }, exception -> {
                    if (!isViewAttached())
                        return;

                    getView().hideLoading();

                    // errorHandler gets this same method as its retry action. A false return means
                    // the error was not handled, so the view reports it.
                    if(!errorHandler(exception, this::getFavoriteChannels))
                        getView().onError(exception);

                    return;
                }));
    }

    @Override
    public void deleteFavoriteChannels(int channelId) {
        // Set before the attachment check, so a retry repeats this exact deletion with the same
        // channelId.
        mRetryFavoritesChange = () -> deleteFavoriteChannels(channelId);
        if (!isViewAttached()) return;

        getView().showLoading();
        addDisposable(mDataManager.deleteFavoriteChannel(channelId)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(response -> {
                    if (!isViewAttached())
                        return;

                    getView().hideLoading();
                    getView().showFavoriteChannels(response);
                    return;
                }, exception ->  {
                    if (!isViewAttached())
                        return;

                    getView().hideLoading();
                    // The retry is whatever mRetryFavoritesChange holds when the error arrives, which
                    // is the delete or update called most recently.
                    if(!errorHandler(exception, mRetryFavoritesChange))
                        getView().onError(exception);

                    return;
                }));
    }

    @Override
    public void updateFavoriteChannels(GetChannelListResponse channels) {
        // The retry resends the same channels object, so any later changes to that object travel
        // with the retry.
        mRetryFavoritesChange = () -> updateFavoriteChannels(channels);

        if (!isViewAttached()) return;
        getView().showLoading();

        addDisposable(mDataManager.updateFavoriteChannels(channels)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(response -> {
                    if (!isViewAttached())
                        return;

                    getView().hideLoading();
                    getView().showFavoriteChannels(response);
                    return;
                }, exception ->  {
                    if (!isViewAttached())
                        return;

                    getView().hideLoading();

                    if(!errorHandler(exception, mRetryFavoritesChange))
                        getView().onError(exception);

                    return;
                }));
    }
}
