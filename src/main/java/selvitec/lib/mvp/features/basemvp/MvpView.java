package selvitec.lib.mvp.features.basemvp;

/**
 * Base interface of every View in the MVP pattern. The library's BaseActivity and BaseFragment
 * implement it; presenters talk to their view only through it.
 */
public interface MvpView {

    void showLoading();

    void hideLoading();

    void onError(Throwable throwable);

    void onError(String message);

    /**
     * resId is a string resource id.
     */
    void onError(int resId);

    void showMessage(String message);

    void showMessage(int resId);
}
