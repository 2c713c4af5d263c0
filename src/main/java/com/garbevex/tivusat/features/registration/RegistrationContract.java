/*
 * Declares the two sides of the registration screen's MVP contract. The presenter takes requests
 * from the view, and the view receives each result through a matching callback.
 */
package com.garbevex.tivusat.features.registration;

import com.garbevex.tivusat.features.basemvp.MvpView;

import selvitec.lib.mvp.data.remote.message.GetComuniResponse;
import selvitec.lib.mvp.data.remote.message.GetUserResponse;
import selvitec.lib.mvp.data.remote.message.PostRegisterTokenRequest;
import selvitec.lib.mvp.data.remote.message.PostRegistrationRequest;
import selvitec.lib.mvp.data.remote.message.PutUserRequest;

interface RegistrationContract {
    /**
     * Callbacks that the presenter calls after each request succeeds; errors and loading state
     * come from MvpView.
     */
    interface View extends MvpView {
        void registrationSuccess();
        void registrationSocialSuccess(GetUserResponse data);
        void showComuni(GetComuniResponse comuni);
        void registerTokenSuccess();
    }

    /**
     * Each method starts one remote request whose result arrives through the matching View
     * callback.
     */
    interface Presenter {
        void doRegistration(PostRegistrationRequest request);
        void doSocialRegistration(PutUserRequest request);
        void getComuni(String query);
        void registerToken(PostRegisterTokenRequest request);
    }
}
