/*
 * Pairs the contact form view, which is told only of success, with a presenter that sends a
 * contact request.
 */
package com.garbevex.tivusat.features.help;

import com.garbevex.tivusat.features.basemvp.MvpView;

import selvitec.lib.mvp.data.remote.message.PostContactRequest;

interface ContactUsContract {
    interface View extends MvpView {
        void requestSuccess();
    }

    interface Presenter {
        void requestContact(PostContactRequest request);
    }
}
