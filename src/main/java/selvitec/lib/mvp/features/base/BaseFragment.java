/*
 * Lets fragments act as MvpView by forwarding every loading, error and message call to the hosting
 * BaseActivity. Also hands each destroyed fragment to LeakCanary's RefWatcher when the application
 * supplies one.
 */
package selvitec.lib.mvp.features.base;

import com.google.gson.Gson;
import com.squareup.leakcanary.RefWatcher;

import selvitec.lib.mvp.MvpApplication;
import selvitec.lib.mvp.features.basemvp.MvpView;

import javax.inject.Inject;

public abstract class BaseFragment extends selvitec.lib.mvp.features.basemvp.BaseFragment implements MvpView {

    @Inject protected Gson mGson;

    @Override
    public void onDestroy() {
        super.onDestroy();
        RefWatcher refWatcher = MvpApplication.getRefWatcher(getActivity());
        // A null watcher skips the leak check.
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    @Override
    public void showLoading() {
        getBaseActivity().showLoading();
    }

    @Override
    public void hideLoading() {
        getBaseActivity().hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        getBaseActivity().onError(throwable);
    }

    @Override
    public void onError(String message) {
        getBaseActivity().onError(message);
    }

    @Override
    public void onError(int resId) {
        getBaseActivity().onError(resId);
    }

    @Override
    public void showMessage(String message) {
        getBaseActivity().showMessage(message);
    }

    @Override
    public void showMessage(int resId) {
        getBaseActivity().showMessage(resId);
    }

    public BaseActivity getBaseActivity() {
        // The cast fails if the host is not a BaseActivity, and getActivity returns null once the
        // fragment is detached. Every forwarding method above therefore needs an attached
        // BaseActivity host.
        return (BaseActivity) getActivity();
    }

}
