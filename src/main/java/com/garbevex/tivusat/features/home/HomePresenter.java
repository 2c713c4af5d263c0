/*
 * Runs the home screen's network calls for one attached view: public and private highlight
 * widgets, the next items of one widget, social login, the user profile and push-token
 * registration. Each request method first checks that the view is attached, shows loading, then
 * subscribes to a DataManager stream and passes the subscription to addDisposable. Both result
 * callbacks check attachment again before touching the view, hide loading, then hand on either the
 * result or the error. Three methods give errorHandler a Runnable that repeats the same request;
 * the others send every error straight to the view.
 */
package com.garbevex.tivusat.features.home;

import com.garbevex.tivusat.features.basemvp.BasePresenter;

import selvitec.lib.mvp.data.DataManager;
import selvitec.lib.mvp.data.model.FacebookUser;
import selvitec.lib.mvp.data.remote.message.AuthorizationResponse;
import selvitec.lib.mvp.data.remote.message.GetUserResponse;
import selvitec.lib.mvp.data.remote.message.GetWidgetResponse;
import selvitec.lib.mvp.data.remote.message.PostRegisterTokenRequest;
import selvitec.lib.mvp.data.remote.model.Widget;
import selvitec.lib.mvp.injection.scope.ConfigPersistent;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.rx.scheduler.SchedulerUtils;

import javax.inject.Inject;

@ConfigPersistent
class HomePresenter extends BasePresenter<HomeContract.View>
		implements HomeContract.Presenter {

	/**
	 * Dagger reaches this through HomePresenter_Factory; the DataManager passed in serves every
	 * request method below.
	 */
	@Inject
	HomePresenter(DataManager dataManager) {
		super();
		mDataManager = dataManager;
	}

	@Override
	public void onAttach(HomeContract.View view) {
		super.onAttach(view);
	}

	private selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<GetWidgetResponse> mData;

	/**
	 * Public highlights have no retry path, so any error goes straight to onError.
	 */
	@Override
	public void getPublicHighlights(String platform) {
		if (!isViewAttached()) return;
		getView().showLoading();
		addDisposable(mDataManager.getPublicWidgets(platform)
				.compose(SchedulerUtils.ioToMain())
				.subscribe(
						res -> {
							mData = new selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<>(res);
							// The view can detach while the request is in flight, so every
							// callback checks again before using it.
							if (!isViewAttached()) return;
                            getView().hideLoading();
                            getView().showHighlights(res);
						},
						e -> {
							if (!isViewAttached()) return;
                            getView().hideLoading();
                            getView().onError(e);
                        }));
	}

    @Override
    public void getPrivateHighlights(String platform) {
        // The closure captures platform, so a retry asks for the same list.
        Runnable onRetry = () -> getPrivateHighlights(platform);
        if (!isViewAttached()) return;
        getView().showLoading();
        addDisposable(mDataManager.getPrivateWidgets(platform)
                .compose(SchedulerUtils.ioToMain())
                .subscribe(
                        res -> {
                            mData = new selvitec.lib.mvp.features.basemvp.BasePresenter.DataResult<>(res);
                            if (!isViewAttached()) return;
                            getView().hideLoading();
                            getView().showHighlights(res);
                        },
                        e -> {
                            if (!isViewAttached()) return;
                            getView().hideLoading();
                            // onError runs only when errorHandler returns false for this error.
                            if ( !errorHandler(e, onRetry) ) {
                                getView().onError(e);
                            }
                        }));
    }

    @Override
    public void loadMore(Widget widget) {
        Runnable onRetry = () -> loadMore(widget);
        if (!isViewAttached()) return;
        getView().showLoading();
        // The next items come from the widget's all-widget link, and the result is handed to the
        // view together with that same widget.
        addDisposable(mDataManager.getWidgetList(widget.getAllWidgetLink())
                .compose(SchedulerUtils.ioToMain())
                .subscribe(
                        res -> {
                            if (!isViewAttached()) return;
                            getView().hideLoading();
                            getView().loadMore(widget, res);
                        },
                        e -> {
                            if (!isViewAttached()) return;
                            getView().hideLoading();
                            if ( !errorHandler(e, onRetry) ) {
                                getView().onError(e);
                            }
                        }));
    }
    
	@Override
	public void doFacebookLogin(FacebookUser user) {
		if (!isViewAttached()) return;
		getView().showLoading();
		addDisposable(mDataManager.doFacebookLogin(user)
				.compose(SchedulerUtils.ioToMain())
				.subscribe(
						res -> {
							if (!isViewAttached()) return;
							Logger.d("facebookLoginSuccess");
							// The token is stored only if the view is still attached when the
							// response arrives, and before loading is hidden.
							saveLoginData(res);
							getView().hideLoading();
							// Each login method passes a fixed provider label: "Facebook" here and
							// "Twitter" in doTwitterLogin.
							getView().loginSuccess("Facebook");
						},
						e -> {
							if (!isViewAttached()) return;
							getView().hideLoading();
							getView().onError(e);
						}));
	}

	@Override
	public void doTwitterLogin(String uid, String token) {
		if (!isViewAttached()) return;
		getView().showLoading();
		addDisposable(mDataManager.doTwitterLogin(uid, token)
				.compose(SchedulerUtils.ioToMain())
				.subscribe(
						res -> {
							if (!isViewAttached()) return;
							Logger.d("twitterLoginSuccess");
							saveLoginData(res);
							getView().hideLoading();
							getView().loginSuccess("Twitter");
						},
						e -> {
							if (!isViewAttached()) return;
							getView().hideLoading();
							getView().onError(e);
						}));
	}

	@Override
	public void getUser() {
		if (!isViewAttached()) return;
		getView().showLoading();
		addDisposable(mDataManager.getUser()
				.compose(SchedulerUtils.ioToMain())
				.subscribe(
						res -> {
							if (!isViewAttached()) return;
							Logger.d("getUserSuccess");
							// The user is stored before the view shows it, and only if the view is
							// still attached.
							saveUserData(res);
							getView().hideLoading();
							getView().showUser(res);
						},
						e -> {
							if (!isViewAttached()) return;
							getView().hideLoading();
							getView().onError(e);
						}));
	}

	private void saveLoginData(AuthorizationResponse res) {
		mDataManager.saveToken(res);
	}

	private void saveUserData(GetUserResponse res) {
		mDataManager.saveUser(res);
	}

	/**
	 * Unlike the other retry closures this one lives in a field and is read only when an error
	 * arrives, so each call replaces it and an older failing call retries the latest request.
	 */
	private Runnable mRegisterToken;
	@Override
	public void registerToken(PostRegisterTokenRequest request) {
		mRegisterToken = () -> registerToken(request);
		if (!isViewAttached()) return;
		getView().showLoading();
		addDisposable(mDataManager.registerToken(request)
				.compose(SchedulerUtils.ioToMain())
				.subscribe(
						res -> {
							if (!isViewAttached()) return;
							Logger.d("registerTokenSuccess");
							getView().hideLoading();
							getView().registerTokenSuccess();
						},
						e -> {
							if (!isViewAttached()) return;
							getView().hideLoading();
							if ( !errorHandler(e, mRegisterToken) ) {
								getView().onError(e);
							}
						}));
	}
}
