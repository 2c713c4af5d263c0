/*
 * Shows a seven-page app tour made of a view pager, a dot indicator and a caption. A nested
 * adapter creates one ImageFragment per page. When the view is created, the pager gets its adapter
 * and a page listener. Each selected position goes to the indicator and is mapped by index to a
 * caption string, which keeps pages and captions in step. Auto-scrolling starts with the view and
 * on each resume and stops on pause, and each resume also reports the tour page to tracking.
 */
package com.garbevex.tivusat.features.help;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hrskrs.instadotlib.InstaDotView;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.BaseFragment;
import com.garbevex.tivusat.features.base.TivuBaseActivity;
import com.garbevex.tivusat.features.common.Utils;
import com.garbevex.tivusat.injection.component.FragmentComponent;

import selvitec.lib.mvp.features.common.AutoScrollViewPager;
import selvitec.lib.mvp.features.common.TivuFragmentStatePagerAdapter;

public class HowToFragment extends BaseFragment {
    /**
     * Page count shared by the adapter's getCount and the indicator. The switches in
     * setTextFromPage and getItem cover only positions 0 to 6, so raising this alone adds pages
     * whose caption never changes and whose image id is 0.
     */
    private static final int NUM_PAGES = 7;

    @BindView(R.id.howto_viewpager) AutoScrollViewPager mViewPager;
    @BindView(R.id.howto_indicator) InstaDotView mCircleIndicator;
    @BindView(R.id.howto_description) AppCompatTextView mDescription;

    public static HowToFragment newInstance() {
        return new HowToFragment();
    }

    @Override
    protected void attachView() {

    }

    @Override
    protected void detachPresenter() {

    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_howto;
    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected void createConfigPersistentComponent() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts auto-scroll each time the fragment comes back to the foreground, pairing with
        // the stop in onPause.
        mViewPager.startAutoScroll();
        Tracking.trackPage(getBaseActivity(), "App tour");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager();
    }

    private void setupViewPager() {
        // The tablet flag lets the adapter choose the tablet or phone variant of each image.
        TabPagerAdapter adapter = new TabPagerAdapter(getBaseActivity(), getChildFragmentManager(), isTablet());
        mViewPager.setAdapter(adapter);
        // Page 0's caption is set here directly because the listener is registered after the
        // adapter and reports only later selections.
        mDescription.setText(getString(R.string.howto1));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dots and the caption on the same zero-based position the pager
                // reports.
                mCircleIndicator.onPageChange(position);
                setTextFromPage(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.startAutoScroll();
        // Uses the same NUM_PAGES as the adapter, giving one dot per page.
        mCircleIndicator.setNoOfPages(NUM_PAGES);
        mCircleIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Maps a zero-based page to its caption string, for example page 3 to howto4. Any other index
     * leaves the current text unchanged.
     */
    private void setTextFromPage(int page) {
        switch (page) {
            case 0:
                mDescription.setText(getString(R.string.howto1));
                break;
            case 1:
                mDescription.setText(getString(R.string.howto2));
                break;
            case 2:
                mDescription.setText(getString(R.string.howto3));
                break;
            case 3:
                mDescription.setText(getString(R.string.howto4));
                break;
            case 4:
                mDescription.setText(getString(R.string.howto5));
                break;
            case 5:
                mDescription.setText(getString(R.string.howto6));
                break;
            case 6:
                mDescription.setText(getString(R.string.howto7));
                break;
        }
    }

    @Override
    public void onPause() {
        // Stops auto-scroll before the base pause runs, and onResume starts it again.
        mViewPager.stopAutoScroll();
        super.onPause();
    }

    /**
     * Builds page fragments on demand. Position n from 0 to 6 picks the image name howto_0
     * followed by n+1, for example position 2 gives howto_03. Utils resolves that name for the
     * current context and tablet flag, and the resulting id is wrapped in an ImageFragment.
     */
    private static class TabPagerAdapter extends TivuFragmentStatePagerAdapter {

        private final TivuBaseActivity mContext;

        TabPagerAdapter(TivuBaseActivity context, FragmentManager fm, boolean isTablet) {
            super(fm);
            mContext = context;
            mIsTablet = isTablet;
        }

        @Override
        public Fragment getItem(int position) {
            int imageResId;

            switch (position) {
                case 0:
                    imageResId = Utils.getHowToImageForEnv(mContext, "howto_01", mIsTablet);
                    break;
                case 1:
                    imageResId = Utils.getHowToImageForEnv(mContext, "howto_02", mIsTablet);
                    break;
                case 2:
                    imageResId = Utils.getHowToImageForEnv(mContext, "howto_03", mIsTablet);
                    break;
                case 3:
                    imageResId = Utils.getHowToImageForEnv(mContext, "howto_04", mIsTablet);
                    break;
                case 4:
                    imageResId = Utils.getHowToImageForEnv(mContext, "howto_05", mIsTablet);
                    break;
                case 5:
                    imageResId = Utils.getHowToImageForEnv(mContext, "howto_06", mIsTablet);
                    break;
                case 6:
                    imageResId = Utils.getHowToImageForEnv(mContext, "howto_07", mIsTablet);
                    break;
                default:
                    // Positions outside the tour get id 0, the same value ImageFragment falls back
                    // to when no id is stored.
                    imageResId = 0;
                    break;
            }

            return ImageFragment.newInstance(imageResId);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }

    }
}
