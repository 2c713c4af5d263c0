/*
 * Loads the channel list once and keeps the response in mData. Any later getChannels call hands
 * that stored response to the view without another request. Every callback checks that a view is
 * attached before touching it, but the response is stored even when no view is there to receive
 * it.
 */
package com.garbevex.tivusat.features.channel.detail;

import com.garbevex.tivusat.features.basemvp.BasePresenter;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.remote.message.GetChannelListResponse;
import selvitec.lib.mvp.injection.scope.ConfigPersistent;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.rx.scheduler.SchedulerUtils;

import javax.inject.Inject;

@ConfigPersistent
class ChannelDetailPresenter extends BasePresenter<ChannelDetailContract.View>
        implements ChannelDetailContract.Presenter {
    /**
     * Holds the last successful response; it stays null until a load succeeds, and an error does
     * not clear it.
     */
    private selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<GetChannelListResponse> mData;

    @Inject
    ChannelDetailPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void onAttach(ChannelDetailContract.View mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void getChannels() {
        // With no view attached, nothing is fetched.
        if (!isViewAttached()) return;

        // A stored response is delivered at once in place of a new request.
        if (dataIsPresent()) return;

        getView().showLoading();

        // The request runs on the IO scheduler and its results arrive on the main thread; the
        // subscription is registered through addDisposable.
        addDisposable(mDataManager.getChannels()
                .compose(SchedulerUtils.ioToMain())
                .subscribe(

                        response -> {
                            // Stored before the attach check, so a response that arrives while the
                            // view is away is reused on the next call.
                            mData = new selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<>(response);

                            if (!isViewAttached()) return;

                            Logger.d("getChannelsSuccess");

                            getView().hideLoading();
                            getView().showChannels(response);
                        }, e -> {
                            if (!isViewAttached()) return;

                            getView().hideLoading();
                            getView().onError(e);
                        }));
    }

    private boolean dataIsPresent() {
        if (mData != null && mData.getData() != null) {
            getView().showChannels(mData.getData());
            return true;
        }
        return false;
    }
}
