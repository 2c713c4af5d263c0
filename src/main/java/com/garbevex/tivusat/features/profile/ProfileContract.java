/*
 * Declares the two sides of the profile screen. The presenter starts the privacy, city lookup,
 * account removal and user edit requests, and the view receives each result through a matching
 * callback.
 */
package com.garbevex.tivusat.features.profile;

import com.garbevex.tivusat.features.basemvp.MvpView;

import selvitec.lib.mvp.data.remote.message.GetComuniResponse;
import selvitec.lib.mvp.data.remote.message.GetPrivacyResponse;
import selvitec.lib.mvp.data.remote.message.GetUserResponse;
import selvitec.lib.mvp.data.remote.message.PutUserRequest;

/**
 * This specifies the contract between the view and the presenter.
 */
interface ProfileContract {

  interface View extends MvpView {

    void sendPrivacyMail(GetPrivacyResponse response);

    void showRemovedSuccessDialog();

    void showRemovedErrorDialog();

    void showComuni(GetComuniResponse response);

    void showEditedSuccessDialog(GetUserResponse response);
  }

  /**
   * In ProfilePresenter each of these calls answers through one or more of the View callbacks
   * above.
   */
  interface Presenter {

    void downloadData();

    void removeAccount();

    void getComuni(String comune);

    void editUser(PutUserRequest request);
  }
}
