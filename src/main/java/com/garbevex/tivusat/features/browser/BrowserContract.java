/*
 * Names the presenter and view types of the browser screen. Both are empty, so the view needs only
 * what MvpView gives.
 */
package com.garbevex.tivusat.features.browser;

import com.garbevex.tivusat.features.basemvp.MvpView;

interface BrowserContract {

    interface Presenter {}

    interface View extends MvpView {}
}
