/*
 * Runs the profile screen's four remote calls through DataManager and reports their results to the
 * attached view. Each public method shows the loading state, subscribes to one DataManager call
 * and registers the subscription with addDisposable. Its callbacks hide the loading state and pass
 * the result or the error to the view. Every callback first checks that a view is still attached,
 * and until a view is attached each call returns at once without starting a request.
 */
package com.garbevex.tivusat.features.profile;

import com.garbevex.tivusat.features.basemvp.BasePresenter;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.remote.message.PutUserRequest;
import selvitec.lib.mvp.injection.scope.ConfigPersistent;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.rx.scheduler.SchedulerUtils;

import javax.inject.Inject;

@ConfigPersistent
class ProfilePresenter extends BasePresenter<ProfileContract.View> implements ProfileContract.Presenter {

  /**
   * Holds the last editUser call with its request. A failed call is retried with its own request,
   * not with this one, which a later call may have replaced.
   */
  private Runnable mEditUser;

  @Inject ProfilePresenter(DataManager dataManager) {
    mDataManager = dataManager;
  }

  @Override public void onAttach(ProfileContract.View view) {
    super.onAttach(view);
  }

  @Override public void getComuni(String comune) {
    if (!isViewAttached()) return;

    getView().showLoading();

    addDisposable(mDataManager.getComuni(comune)
        .compose(SchedulerUtils.ioToMain())
        .subscribe(getComuniResponse -> {

              // If the view detached in the meantime, the result is dropped and hideLoading is not
              // called either.
              if (!isViewAttached()) return;
              Logger.d("getComuniSuccess: " + getComuniResponse.toString());

              getView().hideLoading();
              getView().showComuni(getComuniResponse);
            }, throwable -> {

              // City lookup failures skip errorHandler, so they are never retried and always go
              // straight to onError.
              if (!isViewAttached()) return;

              getView().hideLoading();
              getView().onError(throwable);
            }
        ));
  }

  @Override public void downloadData() {
    if (!isViewAttached()) return;

    getView().showLoading();

    addDisposable(mDataManager.getPrivacyPdf()
        .compose(SchedulerUtils.ioToMain())
        .subscribe(getPrivacyResponse -> {

              if (!isViewAttached()) return;
              Logger.d("getComuniSuccess: " + getPrivacyResponse.toString());

              getView().hideLoading();
              getView().sendPrivacyMail(getPrivacyResponse);
            }, throwable -> {

              if (!isViewAttached()) return;

              getView().hideLoading();
              // errorHandler receives this method as the retry action. The view's generic error
              // display runs only when errorHandler returns false.
              if (!errorHandler(throwable, this::downloadData)) getView().onError(throwable);
            }
        ));
  }

  @Override public void removeAccount() {
    if (!isViewAttached()) return;

    getView().showLoading();

    addDisposable(mDataManager.removeAccount()
        .compose(SchedulerUtils.ioToMain())
        .subscribe(removeAccountResponse -> {

              if (!isViewAttached()) return;
              Logger.d("getComuniSuccess: " + removeAccountResponse.toString());

              getView().hideLoading();
              getView().showRemovedSuccessDialog();
            }, throwable -> {

              if (!isViewAttached()) return;

              getView().hideLoading();
              // The error dialog is shown only for failures that errorHandler does not handle or
              // retry.
              if (!errorHandler(throwable, this::removeAccount)) {
                getView().showRemovedErrorDialog();
                getView().onError(throwable);
              }
            }
        ));
  }

  @Override public void editUser(PutUserRequest request) {
    // Recorded before the attach check, so it holds the latest request even when no view is
    // attached and nothing is sent.
    mEditUser = () -> editUser(request);

    if (!isViewAttached()) return;

    getView().showLoading();

    addDisposable(mDataManager.editUser(request)
        .compose(SchedulerUtils.ioToMain())
        .subscribe(getUserResponse -> {

              if (!isViewAttached()) return;

              getView().hideLoading();
              getView().showEditedSuccessDialog(getUserResponse);
            }, throwable -> {

              if (!isViewAttached()) return;

              getView().hideLoading();
              // The retry lambda captures this call's request, so a retry resends exactly the data
              // that failed.
              if (!errorHandler(throwable, () -> editUser(request))) getView().onError(throwable);
            }
        ));
  }
}
