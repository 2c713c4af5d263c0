package com.garbevex.tivusat.features.login;

import com.garbevex.tivusat.features.basemvp.MvpView;

import selvitec.lib.mvp.data.model.FacebookUser;
import selvitec.lib.mvp.data.remote.message.GetUserResponse;
import selvitec.lib.mvp.data.remote.message.PostRegisterTokenRequest;

/**
 * Ties the login screen to its presenter.
 */
interface LoginContract {
    /**
     * Success callbacks the presenter calls after a request completes; failures go through the
     * view's onError instead.
     */
    interface View extends MvpView {
        /**
         * The argument names the login method: "Email", "Facebook" or "Twitter".
         */
        void loginSuccess(String method);
        void showUser(GetUserResponse response);
        void resetPasswordSuccess();
        void registerTokenSuccess();
    }

    interface Presenter {
        void doLogin(String username, String password);
        void doFacebookLogin(FacebookUser facebookUser);

        /**
         * Takes the Twitter user id and the token's string form, in this order, as DataManager
         * does.
         */
        void doTwitterLogin(String uid, String token);
        void getUser();
        void resetPassword(String email);
        void registerToken(PostRegisterTokenRequest request);
    }
}
