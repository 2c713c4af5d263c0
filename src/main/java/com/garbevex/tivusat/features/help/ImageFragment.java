/*
 * Shows a single drawable whose resource id travels in the fragment's arguments, which Android
 * keeps when it recreates the fragment. newInstance stores the id, and onViewCreated reads it back
 * and sets it on the bound image view.
 */
package com.garbevex.tivusat.features.help;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.base.BaseFragment;
import com.garbevex.tivusat.injection.component.FragmentComponent;

public class ImageFragment extends BaseFragment {

    /**
     * Key of the drawable resource id.
     */
    private static final String ARGUMENT_IMAGE_ID = "title";

    @BindView(R.id.image_howtoimage) AppCompatImageView mImageView;

    public static ImageFragment newInstance(int id) {
        ImageFragment fragment = new ImageFragment();
        // Sized for one entry because only the image id is stored.
        Bundle bundle = new Bundle(1);
        bundle.putInt(ARGUMENT_IMAGE_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachPresenter() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_image;
    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected void createConfigPersistentComponent() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // A missing key yields 0, the same id the pager adapter uses for positions outside the
            // tour.
            int resId = getArguments().getInt(ARGUMENT_IMAGE_ID, 0);
            mImageView.setImageResource(resId);
        }
    }
}
