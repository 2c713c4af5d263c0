/*
 * Runs the login screen's remote calls and reports each outcome to the attached view. Each public
 * method checks for a view, shows loading, starts one DataManager request, registers it with
 * addDisposable and answers on success or error. Email, Facebook and Twitter sign-in store the
 * returned authorization with saveToken before telling the view which method succeeded. getUser
 * stores the profile the same way before showing it. Push-token registration also keeps a replay
 * of itself, so errorHandler can repeat it.
 */
package com.garbevex.tivusat.features.login;

import com.garbevex.tivusat.features.basemvp.BasePresenter;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.model.FacebookUser;
import selvitec.lib.mvp.data.remote.message.AuthorizationResponse;
import selvitec.lib.mvp.data.remote.message.GetUserResponse;
import selvitec.lib.mvp.data.remote.message.PostRegisterTokenRequest;
import selvitec.lib.mvp.injection.scope.ConfigPersistent;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.rx.scheduler.SchedulerUtils;

import javax.inject.Inject;

@ConfigPersistent
class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

  /**
   * Replays the latest registerToken call with the same request object; each call overwrites it,
   * so only the most recent request can be retried.
   */
  private Runnable mRegisterToken;

  @Inject
  LoginPresenter(DataManager dataManager) {
    // Stored in the field inherited from BasePresenter; every request in this class goes through
    // it.
    mDataManager = dataManager;
  }

  @Override
  public void onAttach(LoginContract.View mvpView) {
    super.onAttach(mvpView);
  }

  @Override
  public void doLogin(String username, String password) {
    // Without a view, no request starts, so nothing is shown or saved.
    if (!isViewAttached()) return;
    getView().showLoading();
    addDisposable(mDataManager.doLogin(username, password)
        .compose(SchedulerUtils.ioToMain())
        .subscribe(success -> {
          // The view can detach while the request runs, so it is checked again before use; a login
          // that finishes after detaching is therefore neither saved nor reported.
          if (!isViewAttached()) return;
          Logger.d("loginSuccess");
          // The token is saved before loginSuccess, so whatever the view does in response can
          // already read the stored authorization.
          saveLoginData(success);
          getView().hideLoading();
          // The label tells the view which sign-in route succeeded: "Email" here, "Facebook" and
          // "Twitter" in the methods below.
          getView().loginSuccess("Email");
        }, throwable -> {
          if (!isViewAttached()) return;
          getView().hideLoading();
          getView().onError(throwable);
        })
    );
  }

  @Override
  public void doFacebookLogin(FacebookUser facebookUser) {
    if (!isViewAttached()) return;
    getView().showLoading();
    addDisposable(mDataManager.doFacebookLogin(facebookUser)
        .compose(SchedulerUtils.ioToMain())
        .subscribe(success -> {
          if (!isViewAttached()) return;
          Logger.d("facebookLoginSuccess");
          saveLoginData(success);
          getView().hideLoading();
          getView().loginSuccess("Facebook");
        }, throwable -> {
          if (!isViewAttached()) return;
          getView().hideLoading();
          getView().onError(throwable);
        })
    );
  }

  @Override
  public void doTwitterLogin(String uid, String token) {
    if (!isViewAttached()) return;
    getView().showLoading();
    addDisposable(mDataManager.doTwitterLogin(uid, token)
        .compose(SchedulerUtils.ioToMain())
        .subscribe(success -> {
          if (!isViewAttached()) return;
          Logger.d("twitterLoginSuccess");
          saveLoginData(success);
          getView().hideLoading();
          getView().loginSuccess("Twitter");
        }, throwable -> {
          if (!isViewAttached()) return;
          getView().hideLoading();
          getView().onError(throwable);
        })
    );
  }

  @Override
  public void getUser() {
    if (!isViewAttached()) return;
    getView().showLoading();
    addDisposable(mDataManager.getUser()
        .compose(SchedulerUtils.ioToMain())
        .subscribe(success -> {
          if (!isViewAttached()) return;
          Logger.d("getUserSuccess");
          // The user is persisted before showUser, in the same order as the login methods.
          saveUserData(success);
          getView().hideLoading();
          getView().showUser(success);
        }, throwable -> {
          if (!isViewAttached()) return;
          getView().hideLoading();
          getView().onError(throwable);
        })
    );
  }

  @Override
  public void resetPassword(String email) {
    if (!isViewAttached()) return;
    getView().showLoading();
    addDisposable(mDataManager.resetPassword(email)
        .compose(SchedulerUtils.ioToMain())
        .subscribe(success -> {
          if (!isViewAttached()) return;
          Logger.d("resetPasswordSuccess");
          getView().hideLoading();
          getView().resetPasswordSuccess();
        }, throwable -> {
          if (!isViewAttached()) return;
          getView().hideLoading();
          getView().onError(throwable);
        })
    );
  }

  @Override
  public void registerToken(PostRegisterTokenRequest postRegisterTokenRequest) {
    // Set before the attachment check, so a call made with no view still becomes the retry target.
    // Running it calls registerToken again, which sets it anew and starts a fresh request.
    mRegisterToken = () -> registerToken(postRegisterTokenRequest);
    if (!isViewAttached()) return;
    getView().showLoading();
    addDisposable(mDataManager.registerToken(postRegisterTokenRequest)
        .compose(SchedulerUtils.ioToMain())
        .subscribe(success -> {
          if (!isViewAttached()) return;
          Logger.d("registerTokenSuccess");
          getView().hideLoading();
          getView().registerTokenSuccess();
        }, throwable -> {
          if (!isViewAttached()) return;
          getView().hideLoading();
          // errorHandler gets the throwable and the retry; the view sees the error only when it
          // returns false.
          if (!errorHandler(throwable, mRegisterToken)) {
            getView().onError(throwable);
          }
        })
    );
  }

  private void saveLoginData(AuthorizationResponse authorizationResponse) {
    mDataManager.saveToken(authorizationResponse);
  }

  private void saveUserData(GetUserResponse getUserResponse) {
    mDataManager.saveUser(getUserResponse);
  }
}
