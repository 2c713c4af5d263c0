package selvitec.lib.mvp.features.basemvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import selvitec.lib.mvp.MvpApplication;
import selvitec.lib.mvp.injection.component.ConfigPersistentComponent;
import selvitec.lib.mvp.injection.component.DaggerConfigPersistentComponent;
import selvitec.lib.mvp.injection.component.FragmentComponent;
import selvitec.lib.mvp.injection.module.FragmentModule;

import java.util.concurrent.atomic.AtomicLong;

/**
 * MVP base fragment. onCreate injects through createConfigPersistentComponent(), onCreateView
 * inflates getLayout() and binds it with ButterKnife, and the presenter is attached in
 * onViewCreated, before a subclass's own onViewCreated body runs. The presenter is detached and
 * the views unbound when the view is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    private static final String KEY_FRAGMENT_ID = "KEY_FRAGMENT_ID";
    private static final AtomicLong NEXT_ID = new AtomicLong(0);

    protected long fragmentId;

    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated fragment keeps its id, a new one takes the next free id.
        fragmentId = savedInstanceState != null
                ? savedInstanceState.getLong(KEY_FRAGMENT_ID) : NEXT_ID.getAndIncrement();

        createConfigPersistentComponent();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(KEY_FRAGMENT_ID, fragmentId);
    }

    @Override
    public void onDestroyView() {
        detachPresenter();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // On a configuration change the component is kept for the recreated fragment.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            removeConfigPersistentComponent();
        }
        super.onDestroy();
    }

    /**
     * Builds the library's own component; apps override this to use theirs.
     */
    protected void createConfigPersistentComponent() {
        ConfigPersistentComponent configPersistentComponent = DaggerConfigPersistentComponent.builder()
                .appComponent(MvpApplication.get(getActivity()).getComponent())
                .build();
        inject(configPersistentComponent.fragmentComponent(new FragmentModule(this)));
    }

    protected void removeConfigPersistentComponent() {
    }

    protected abstract void inject(FragmentComponent fragmentComponent);

    protected abstract int getLayout();

    /**
     * Attaches this fragment to its presenter; called from onViewCreated.
     */
    protected abstract void attachView();

    /**
     * Detaches the presenter; called from onDestroyView.
     */
    protected abstract void detachPresenter();
}
