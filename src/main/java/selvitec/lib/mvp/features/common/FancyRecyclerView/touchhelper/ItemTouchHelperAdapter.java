package selvitec.lib.mvp.features.common.FancyRecyclerView.touchhelper;

/**
 * Adapter side of drag and swipe: told by SimpleItemTouchHelperCallback when an item is moved or
 * swiped away.
 */
public interface ItemTouchHelperAdapter {

	/**
	 * Called for every step of a drag, with adapter positions. Returns true if the item was moved.
	 */
	boolean onItemMove(int fromPosition, int toPosition);

	void onItemDismiss(int position);
}
