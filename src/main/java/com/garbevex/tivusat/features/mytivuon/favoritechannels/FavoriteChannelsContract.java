/*
 * Pairs the favorite-channels view and presenter interfaces. The presenter exposes requests to
 * fetch, update and delete favorite channels and to fetch the channel list. The view receives
 * GetChannelListResponse results through its two methods.
 */
package com.garbevex.tivusat.features.mytivuon.favoritechannels;

import com.garbevex.tivusat.features.basemvp.MvpView;

import selvitec.lib.mvp.data.remote.message.GetChannelListResponse;

interface FavoriteChannelsContract {

    interface View extends MvpView {

        void showFavoriteChannels(GetChannelListResponse channels);

        void saveChannelList(GetChannelListResponse response);

    }

    interface Presenter {

        void getFavoriteChannels();

        void getChannelList();

        void updateFavoriteChannels(GetChannelListResponse channelList);

        void deleteFavoriteChannels(int id);

    }

}
