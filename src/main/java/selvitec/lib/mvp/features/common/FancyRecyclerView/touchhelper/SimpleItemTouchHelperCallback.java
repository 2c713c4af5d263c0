/*
 * ItemTouchHelper calls into this callback during a gesture. When an item is picked up,
 * onSelectedChanged runs. Each drag step goes to onMove, a swipe ends in onSwiped, and the release
 * reaches clearView. The adapter is told of moves and dismissals, and the holder is told of pickup
 * and release. The ignored id set is shared state, read at drag start by getMovementFlags and for
 * each drop target by canDropOver.
 */
package selvitec.lib.mvp.features.common.FancyRecyclerView.touchhelper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import selvitec.lib.mvp.features.common.FancyRecyclerView.adapter.FancyRecyclerListAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * ItemTouchHelper callback that hands moves and swipes to an ItemTouchHelperAdapter and tells
 * ItemTouchHelperViewHolders when they are picked up and released. Items whose holder id is in the
 * ignored set can neither be dragged nor be dropped over, so they keep their place.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

	private final ItemTouchHelperAdapter mAdapter;
	/**
	 * Holds ids as returned by ItemViewHolder.getId(). It is read again at each check, so an id
	 * added or removed applies from the next check on.
	 */
	private final Set<Long> mIgnoredDragItems = new HashSet<>();
	private boolean mLongPressDragEnabled = true;
	private boolean mItemViewSwipeEnabled = true;

	public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
		mAdapter = adapter;
	}

	public void setLongPressDragEnabled(boolean enabled) {
		mLongPressDragEnabled = enabled;
	}

	public void setItemViewSwipeEnabled(boolean enabled) {
		mItemViewSwipeEnabled = enabled;
	}

	public void addIgnoredDragItem(long id) {
		mIgnoredDragItems.add(id);
	}

	public void removeIgnoredDragItem(long id) {
		mIgnoredDragItems.remove(id);
	}

	public void clearIgnoredDragItems() {
		mIgnoredDragItems.clear();
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return mLongPressDragEnabled;
	}

	@Override
	public boolean isItemViewSwipeEnabled() {
		return mItemViewSwipeEnabled;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// An ignored item gets no drag flags, so it cannot be picked up, but it keeps its swipe
		// flags and can still be swiped away while swiping is enabled.
		int dragFlags = isIgnored(viewHolder) ? 0 : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
		int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
		return makeMovementFlags(dragFlags, swipeFlags);
	}

	@Override
	public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
		// ItemTouchHelper skips a target this refuses, so a dragged item never swaps with an
		// ignored one.
		return !isIgnored(target);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
		// Positions are read at each step; the adapter's return value tells ItemTouchHelper
		// whether the move happened.
		return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		// The adapter has to remove the item at this position.
		mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		// On release this is called with the idle state, so the idle case is left to clearView.
		// Holders not implementing the interface get no callbacks.
		if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
			((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
		}
		super.onSelectedChanged(viewHolder, actionState);
	}

	/**
	 * Runs when a drag or swipe is over; the holder's onItemClear is where a new order is
	 * reported.
	 */
	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// The default cleanup of the item view runs before the holder's onItemClear.
		super.clearView(recyclerView, viewHolder);
		if (viewHolder instanceof ItemTouchHelperViewHolder) {
			((ItemTouchHelperViewHolder) viewHolder).onItemClear();
		}
	}

	private boolean isIgnored(RecyclerView.ViewHolder viewHolder) {
		// Holders of any other type are never treated as ignored.
		return viewHolder instanceof FancyRecyclerListAdapter.ItemViewHolder
				&& mIgnoredDragItems.contains(((FancyRecyclerListAdapter.ItemViewHolder) viewHolder).getId());
	}
}
