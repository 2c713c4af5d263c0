/*
 * Pairs the event screen's view, which shows a loaded event or confirms a watchlist add, with the
 * presenter that asks for both by event id.
 */
package com.garbevex.tivusat.features.event;

import com.garbevex.tivusat.features.basemvp.MvpView;

import selvitec.lib.mvp.data.remote.message.GetEventResponse;

interface EventContract {

    interface View extends MvpView {

        void showEvent(GetEventResponse response);

        void addToWatchlistSuccess();

    }

    interface Presenter {

        void getEvent(int eventId);

        void addToWatchlist(int eventId);
    }
}
