/*
 * Animates the screen as a navigation drawer slides. onDrawerSlide scales the main content down
 * and moves it sideways by the drawer's offset. It also slides the fragment container in from one
 * menu width away. Two shadow views track the content at slightly smaller scales to give a layered
 * look. Tablets and phones use different end scales and translation formulas. onDrawerClosed
 * resets only the translation of the content and the first shadow. The constructor looks up all
 * four views once and sets the shadows' pivots.
 */
package com.garbevex.tivusat.features.menu;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class ContentMoveDrawerListener extends DrawerLayout.SimpleDrawerListener {
	private final View	mFragmentView;
	private final View	mContent;
	private final View	mShadow;
	private final View	mShadow2;
	/**
	 * Selects the tablet or phone branch of onDrawerSlide.
	 */
	private final boolean isTablet;

	/**
	 * Content scale at full opening: 0.7 on phones and 0.9 on tablets, with 1 when closed.
	 */
	private static final float END_SCALE_SMARTPHONE = 0.7f;
	private static final float END_SCALE_TABLET = 0.9f;
	private static final float SCALE_FACTOR = 6.f;
	/**
	 * Pivot X as a fraction of screen width: 0 for the main menu and the negated half width
	 * otherwise.
	 */
	private static final float PIVOTX_MENU = 0.0f;
	private static final float PIVOTX_SECONDARY_MENU = 0.5f;

	public ContentMoveDrawerListener(Activity activity, boolean isTablet, int fragmentContainer, int mainContentContainerResId, int shadow1, int shadow2) {
		this.mFragmentView = activity.findViewById(fragmentContainer);
		this.mContent = activity.findViewById(mainContentContainerResId);
		this.mShadow = activity.findViewById(shadow1);
		this.mShadow2 = activity.findViewById(shadow2);
		this.isTablet = isTablet;
		// menuType 0 puts each shadow's pivot at its left edge and half the screen height.
		setPivot(activity, 0, mShadow);
		setPivot(activity, 0, mShadow2);
	}

	@Override
	public void onDrawerOpened(View side) {
	}

	@Override
	public void onDrawerClosed(View side) {
		// Scale, the fragment container and the second shadow keep their last onDrawerSlide values
		// here.
		mContent.setTranslationX(0);
		if (mShadow != null) {
			mShadow.setTranslationX(0);
		}
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}

	/**
	 * The first shadow is shrunk by half of these amounts relative to the content, and the second
	 * by the full amounts.
	 */
	private  static final float shadowAdjustScaleX = 0.2f;
	private  static final float shadowAdjustScaleY = 0.07f;

	@Override
	public void onDrawerSlide(View menuView, float offset) {
		if (isTablet) {
			// Example at offset 0.5: offsetScale = 0.1 × 0.5 = 0.05, so scale = 0.95.
			float offsetScale = (1 - END_SCALE_TABLET) * offset;
			float scale = 1 - offsetScale;
			mContent.setScaleX(scale);
			mContent.setScaleY(scale);
			// Example at offset 1 with a 300 px menu and 1000 px content: 300 − 1000 × 4 × 0.1 =
			// −100, so the content shifts left.
			float xOffset = menuView.getWidth() * offset - mContent.getWidth() * 4 * offsetScale;
			mContent.setTranslationX(xOffset);
			// The fragment container sits one menu width away at offset 0 and reaches 0 at offset
			// 1.
			mFragmentView.setTranslationX(menuView.getWidth() * (1 - offset));
			if (mShadow != null) {
				// At offset 1 on a tablet, scale 0.9 gives the first shadow X 0.8 and Y 0.865.
				float shadowScale = scale - shadowAdjustScaleX / 2.f;
				mShadow.setScaleX(shadowScale);
				float shadowScaleY = scale - shadowAdjustScaleY / 2.f;
				mShadow.setScaleY(shadowScaleY);
				mShadow.setTranslationX(xOffset);

				// At offset 1 on a tablet the second shadow gets X 0.7 and Y 0.83.
				float shadow2ScaleX = scale - shadowAdjustScaleX;
				mShadow2.setScaleX(shadow2ScaleX);
				float shadow2ScaleY = scale - shadowAdjustScaleY;
				mShadow2.setScaleY(shadow2ScaleY);
				// The second shadow moves 19/20 as far as the content.
				mShadow2.setTranslationX(xOffset - xOffset / 20.f);
			}
		} else {
			// At offset 1 on a phone: offsetScale = 0.3, so scale = 0.7.
			float offsetScale = (1 - END_SCALE_SMARTPHONE) * offset;
			float scale = 1 - offsetScale;
			mContent.setScaleX(scale);
			mContent.setScaleY(scale);
			float menuOffset = menuView.getWidth() * offset;
			// Example at offset 1 with a 300 px menu and 1000 px content: contentOffset = 1000 ×
			// 0.3 / 2 = 150, so xOffset = 300 − 150 = 150.
			float contentOffset = mContent.getWidth() * offsetScale / 2;
			float xOffset = menuOffset - contentOffset;
			mContent.setTranslationX(xOffset);
			mFragmentView.setTranslationX(menuView.getWidth() * (1 - offset));
			if (mShadow != null) {
				// The first shadow lags by half the content correction. In the same example, 300 −
				// 75 = 225.
				final float shadowXOffset = menuOffset - contentOffset / 2;
				final float shadowScale = scale - shadowAdjustScaleX / 2.f;
				mShadow.setScaleX(shadowScale);
				final float shadowScaleY = scale - shadowAdjustScaleY / 2.f;
				mShadow.setScaleY(shadowScaleY);
				mShadow.setTranslationX(shadowXOffset);

				float shadow2ScaleX = scale - shadowAdjustScaleX;
				mShadow2.setScaleX(shadow2ScaleX);
				float shadow2ScaleY = scale - shadowAdjustScaleY;
				mShadow2.setScaleY(shadow2ScaleY);
				// On phones the second shadow moves exactly with the content.
				mShadow2.setTranslationX(xOffset);
			}
		}

	}

	/**
	 * Reads the default display's metrics in pixels.
	 */
	private static int getScreenHeight(Activity activity) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.heightPixels;
	}

	private static int getScreenWidth(Activity activity) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.widthPixels;
	}

	private void setPivot(Activity activity, int menuType, View containerView) {
		int screenWidth = getScreenWidth(activity);
		float pivotY = getScreenHeight(activity) * 0.5f;
		// menuType 0 gives pivot X 0. Any other value gives minus half the screen width.
		float pivotX = screenWidth * (menuType == 0 ? PIVOTX_MENU : -PIVOTX_SECONDARY_MENU);
		containerView.setPivotX(pivotX);
		containerView.setPivotY(pivotY);
	}
}
