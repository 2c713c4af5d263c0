package selvitec.lib.mvp.features.basemvp;

/**
 * Every presenter in the app must either implement this interface or extend BasePresenter
 * indicating the MvpView type that wants to be attached with.
 */
public interface Presenter<V extends MvpView> {

    void onAttach(V mvpView);

    void onDetach();
}
