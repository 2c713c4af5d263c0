package selvitec.lib.mvp.features.common.FancyRecyclerView.touchhelper;

/**
 * View holder side of drag and swipe.
 */
public interface ItemTouchHelperViewHolder {

	/**
	 * The item has been picked up for a drag or swipe.
	 */
	void onItemSelected();

	/**
	 * The drag or swipe has ended and the item is released.
	 */
	void onItemClear();
}
