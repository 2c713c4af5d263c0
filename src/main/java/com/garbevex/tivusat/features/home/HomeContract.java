/*
 * Declares the two sides of the home screen. The presenter fetches highlights, pages widgets,
 * loads the user, runs social logins and registers a token. The view gets a result method for each
 * request.
 */
package com.garbevex.tivusat.features.home;

import com.garbevex.tivusat.features.basemvp.MvpView;

import selvitec.lib.mvp.data.model.FacebookUser;
import selvitec.lib.mvp.data.remote.message.GetUserResponse;
import selvitec.lib.mvp.data.remote.message.GetWidgetListResponse;
import selvitec.lib.mvp.data.remote.message.GetWidgetResponse;
import selvitec.lib.mvp.data.remote.message.PostRegisterTokenRequest;
import selvitec.lib.mvp.data.remote.model.Widget;

interface HomeContract {

    interface View extends MvpView {
        void showHighlights(GetWidgetResponse getWidgetResponse);

        /**
         * Receives the widget that was paged along with the response, so each page can be matched
         * to the section it extends.
         */
        void loadMore(Widget parentWidget, GetWidgetListResponse getWidgetListResponse);

        void showUser(GetUserResponse getUserResponse);

        void loginSuccess(String type);

        void registerTokenSuccess();
    }

    interface Presenter {
        /**
         * Highlights have private and public variants, and each is requested per platform string.
         */
        void getPrivateHighlights(String platform);

        void loadMore(Widget widget);

        void getUser();

        void doFacebookLogin(FacebookUser facebookUser);

        /**
         * Takes the Twitter user id and the token's string form, in this order, as DataManager
         * does.
         */
        void doTwitterLogin(String uid, String token);

        void getPublicHighlights(String platform);

        void registerToken(PostRegisterTokenRequest postRegisterTokenRequest);
    }
}
