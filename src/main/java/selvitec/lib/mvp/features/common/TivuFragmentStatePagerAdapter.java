package selvitec.lib.mvp.features.common;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Base of the app's tab pagers: a FragmentStatePagerAdapter, so pages that are not near the
 * current one are destroyed and only their state is kept. Subclasses give getItem and getCount.
 */
public abstract class TivuFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Set by subclasses that lay their pages out for tablets.
	 */
	protected boolean mIsTablet;

	public TivuFragmentStatePagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}
}
