package selvitec.lib.mvp.features.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that moves to the next page on a timer while auto scroll is started, going back to
 * the first page after the last one.
 */
public class AutoScrollViewPager extends ViewPager {

	/**
	 * Time each page stays on screen, in milliseconds.
	 */
	private static final long INTERVAL = 4000;

	private final Runnable mScrollRunnable = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			if (adapter != null && adapter.getCount() > 1) {
				int next = (getCurrentItem() + 1) % adapter.getCount();
				// The jump back to the first page is not animated.
				setCurrentItem(next, next != 0);
			}
			postDelayed(this, INTERVAL);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Restarts the timer, so calling it twice does not scroll twice as fast.
	 */
	public void startAutoScroll() {
		removeCallbacks(mScrollRunnable);
		postDelayed(mScrollRunnable, INTERVAL);
	}

	public void stopAutoScroll() {
		removeCallbacks(mScrollRunnable);
	}
}
