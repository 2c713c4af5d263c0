/*
 * Loads the channel list through the data manager and filters lists by name for the attached view.
 * The first successful response is kept in mData, so a later getChannels on the same presenter
 * replays that response instead of requesting again. Every call to the view is guarded by
 * isViewAttached, since a response can arrive after the view has detached.
 */
package com.garbevex.tivusat.features.channel.list;

import com.garbevex.tivusat.features.basemvp.BasePresenter;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.remote.message.GetChannelListResponse;
import selvitec.lib.mvp.data.remote.model.Channel;
import selvitec.lib.mvp.injection.scope.ConfigPersistent;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.rx.scheduler.SchedulerUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ConfigPersistent
class ChannelListPresenter extends BasePresenter<ChannelListContract.View> implements ChannelListContract.Presenter {

    /**
     * Set even when the view has detached, so a response received in the meantime is kept for the
     * next getChannels.
     */
    private selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<GetChannelListResponse> mData;

    @Inject
    ChannelListPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void onAttach(ChannelListContract.View mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void getChannels() {
        if (!isViewAttached()) {
            return;
        }
        // A cached response is delivered at once and no request is made.
        if (dataIsPresent()) {
            return;
        }
        // The request runs on an io thread with results on the main thread, and showLoading fires
        // on subscription, so loading shows before any result.
        addDisposable(mDataManager.getChannels()
                .compose(SchedulerUtils.ioToMain())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(
                        response -> {
                            mData = new selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<>(response);
                            if (!isViewAttached()) {
                                return;
                            }
                            Logger.d("getChannelsSuccess");
                            getView().hideLoading();
                            getView().showChannels(response);
                        },
                        throwable -> {
                            // Errors are not cached, so a later getChannels tries the request
                            // again.
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().hideLoading();
                            getView().onError(throwable);
                        }));
    }

    @Override
    public void filterChannels(List<Channel> list, CharSequence text) {
        if (!isViewAttached()) {
            return;
        }
        ArrayList<Channel> channelList = new ArrayList<>();

        // Matching is a case-insensitive substring test, so the query "rai" matches a name such as
        // "RAI 1"; both sides are lowercased with the default locale.
        String query = text.toString().toLowerCase();
        ArrayList<Channel> channelsCopy = new ArrayList<>(list);
        Channel channel;
        for (int i = 0; i < channelsCopy.size(); i++) {
            channel = channelsCopy.get(i);
            if (channel.getName().toLowerCase().contains(query)) {
                channelList.add(channel);
            }
        }
        // An empty result still reaches the view, which then shows an empty full-list section.
        getView().showFilteredChannels(channelList);
    }

    /**
     * Shows the already loaded channel data, if present
     *
     * @return true if data was present; else false
     */
    private boolean dataIsPresent() {
        if (mData != null && mData.getData() != null) {
            getView().showChannels(mData.getData());
            return true;
        }
        return false;
    }
}
