package selvitec.lib.mvp.features.basemvp;

import selvitec.lib.mvp.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base class that implements the Presenter interface and provides a base implementation for
 * onAttach() and onDetach(). It also keeps a reference to the view, readable through getView(),
 * and the subscriptions made while the view is attached.
 */
public class BasePresenter<T extends MvpView> implements Presenter<T> {

    /**
     * Set by the subclass's injected constructor.
     */
    protected DataManager mDataManager;

    private T mMvpView;

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onAttach(T mvpView) {
        mMvpView = mvpView;
    }

    /**
     * Drops the view and disposes every pending subscription. clear(), not dispose(), so the same
     * presenter can be attached again after a configuration change.
     */
    @Override
    public void onDetach() {
        mMvpView = null;
        mCompositeDisposable.clear();
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    /**
     * Null while no view is attached; callers check isViewAttached() first.
     */
    public T getView() {
        return mMvpView;
    }

    protected void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * Holder for the last reply of a request, kept by a presenter so it can be shown again
     * without a new request.
     */
    public static class DataResult<T> {

        private final T mData;

        public DataResult(T data) {
            mData = data;
        }

        public T getData() {
            return mData;
        }
    }
}
