package com.garbevex.tivusat.features.live;

import com.garbevex.tivusat.features.basemvp.MvpView;

import selvitec.lib.mvp.data.remote.message.GetEventListResponse;

/**
 * Contract between the live home view and its presenter.
 */
interface LiveHomeContract {

	interface View extends MvpView {
		/**
		 * isPrimeTime tells the view whether to go on and request the prime-time list.
		 */
		void showEventsNow(GetEventListResponse response, boolean isPrimeTime);
        void showEventsPrimetime(GetEventListResponse response);
	}

	interface Presenter {
		void getEventsNow(String isoDate, boolean isPrimeTime);
        void getEventsPrimeTime(String isoDate);
	}
}
