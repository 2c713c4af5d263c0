/*
 * Adds a shared recovery step for HTTP 401 errors to the library presenter. On a 401, errorHandler
 * asks mDataManager for a token refresh off the main thread and stores the new token. Once it is
 * stored, it runs the caller's retry action. A failed refresh is reported to the view instead.
 */
package com.garbevex.tivusat.features.basemvp;

import selvitec.lib.mvp.data.remote.message.AuthorizationResponse;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.rx.scheduler.SchedulerUtils;

import java.net.HttpURLConnection;

import retrofit2.HttpException;

public class BasePresenter<T extends MvpView> extends selvitec.lib.mvp.features.basemvp.BasePresenter<T> implements Presenter<T> {

    /**
     * Returns true only for HTTP 401, after starting a token refresh that reruns retry on success;
     * other errors are left to the caller.
     */
    protected boolean errorHandler(final Throwable t, final Runnable retry) {
        if (t instanceof HttpException && ((HttpException) t).code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            refreshTokenAndRetry(retry);
            return true;
        }
        return false;
    }

    /**
     * No attached view means no refresh starts at all, so the retry is silently dropped.
     */
    private void refreshTokenAndRetry(final Runnable retry) {
        if (!isViewAttached()) {
            return;
        }

        // Loading is shown before the request, and each callback hides it again only if a view is
        // still attached.
        getView().showLoading();
        // doRefresh runs on an io scheduler and delivers on the main thread. The subscription goes
        // to addDisposable from the base presenter.
        addDisposable(mDataManager
                .doRefresh()
                .compose(SchedulerUtils.ioToMain())
                .subscribe(response -> {
                    // The view may have detached while the request ran. Then neither the token is
                    // saved nor the retry run.
                    if (!isViewAttached()) {
                        return;
                    }
                    Logger.d("doRefreshTokenSuccess");
                    // The token is stored before retry.run, so it is already in place when the
                    // retried work begins.
                    saveData(response);
                    getView().hideLoading();
                    retry.run();
                }, t -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().hideLoading();
                    getView().onError(t);
                }));
    }

    /**
     * Hands the whole AuthorizationResponse to mDataManager.saveToken.
     */
    private void saveData(AuthorizationResponse response) {
        mDataManager.saveToken(response);
    }
}
