package com.garbevex.tivusat.features.live;

import com.garbevex.tivusat.features.basemvp.MvpView;

import selvitec.lib.mvp.data.remote.message.GetEventListResponse;

/**
 * Contract between the live home view and its presenter.
 */
interface LiveHomeContract {

	interface View extends MvpView {
		/**
		 * isRefresh tells the view whether the response comes from a refresh or a first load.
		 */
		void showEventsNow(GetEventListResponse response, boolean isRefresh);
        void showEventsPrimetime(GetEventListResponse response);
	}

	interface Presenter {
		void getEventsNow(String isoDate, boolean isRefresh);
        void getEventsPrimeTime(String isoDate);
	}
}
