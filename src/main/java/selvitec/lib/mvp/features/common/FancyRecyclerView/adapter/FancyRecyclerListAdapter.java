/*
 * Abstract RecyclerView adapter base over an untyped item list, with optional drag-to-reorder and
 * swipe-to-dismiss through an ItemTouchHelper. Passing a RecyclerView to the constructor creates a
 * SimpleItemTouchHelperCallback bound to this adapter, wraps it in a helper and attaches it.
 * Without one, both stay null: the enable methods then do nothing, and the ignored-drag-item
 * methods must not be called. The callback is given this adapter as its ItemTouchHelperAdapter,
 * whose onItemMove and onItemDismiss change mItems and notify the view. Subclasses create and bind
 * rows; ItemViewHolder carries an id and changes its background while selected.
 */
package selvitec.lib.mvp.features.common.FancyRecyclerView.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import selvitec.lib.mvp.data.remote.model.Widget;
import selvitec.lib.mvp.features.common.FancyRecyclerView.touchhelper.ItemTouchHelperAdapter;
import selvitec.lib.mvp.features.common.FancyRecyclerView.touchhelper.ItemTouchHelperViewHolder;
import selvitec.lib.mvp.features.common.FancyRecyclerView.touchhelper.OnStartDragListener;
import selvitec.lib.mvp.features.common.FancyRecyclerView.touchhelper.SimpleItemTouchHelperCallback;

import java.util.Collections;
import java.util.List;

/**
 * This is the base class for {@link androidx.recyclerview.widget.RecyclerView.Adapter}.
 * You can provide a {@link RecyclerView} to the constructor in order to use drag & swipe
 * support.
 * <p>
 * See the other provided constructors for more options.
 */
public abstract class FancyRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

	/**
	 * Holds the application context rather than the caller's context, so the adapter does not keep
	 * a short-lived context such as an Activity alive.
	 */
	protected final Context mContext;
	/**
	 * Taken from the context passed in, so inflated rows use that context's theme.
	 */
	protected final LayoutInflater mInflater;
	protected final ItemTouchHelper mItemTouchHelper;
	protected final SimpleItemTouchHelperCallback mItemTouchHelperCallback;
	protected final OnStartDragListener mOnStartDragListener;
	/**
	 * May be null, in which case getItemCount reports zero and the move and dismiss handlers do
	 * nothing.
	 */
	protected List mItems;

	public FancyRecyclerListAdapter(
			Context context,
			List items
	) {
		this(context, items, null);
	}

	public FancyRecyclerListAdapter(
			Context context,
			List items,
			RecyclerView recyclerView
	) {
		this(context, items, recyclerView, null);
	}

	public FancyRecyclerListAdapter(
			Context context,
			List items,
			RecyclerView recyclerView,
			OnStartDragListener onStartDragListener
	) {
		// The context must be non-null, because it is dereferenced here and again on the next
		// line.
		mContext = context.getApplicationContext();
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mItems = items;

		if (recyclerView != null) {
			mItemTouchHelperCallback = new SimpleItemTouchHelperCallback(this);
			mItemTouchHelper = new ItemTouchHelper(mItemTouchHelperCallback);
			mItemTouchHelper.attachToRecyclerView(recyclerView);
		} else {
			mItemTouchHelperCallback = null;
			mItemTouchHelper = null;
		}

		if (onStartDragListener != null) {
			mOnStartDragListener = onStartDragListener;
		} else {
			mOnStartDragListener = null;
		}

		enableItemViewSwipe(false);
	}

	/**
	 * Attach {@link ItemTouchHelper} to a {@link RecyclerView} instance.
	 */
	public void attachToRecyclerView(RecyclerView recyclerView) {
		// Does nothing unless a RecyclerView was given at construction. ItemTouchHelper detaches
		// from any RecyclerView it was attached to before, and passing null only detaches.
		if (mItemTouchHelper != null) {
			mItemTouchHelper.attachToRecyclerView(recyclerView);
		}
	}

	public void enableLongPressDrag(boolean enabled) {
		if (mItemTouchHelperCallback != null) {
			mItemTouchHelperCallback.setLongPressDragEnabled(enabled);
		}
	}

	/**
	 * Swipe is disabled on construction.
	 */
	public void enableItemViewSwipe(boolean enabled) {
		if (mItemTouchHelperCallback != null) {
			mItemTouchHelperCallback.setItemViewSwipeEnabled(enabled);
		}
	}

	/**
	 * Requires construction with a RecyclerView; otherwise the callback is null and this call
	 * throws NullPointerException, as do the two methods below.
	 */
	public void addIgnoredDragItem(long id) {
		mItemTouchHelperCallback.addIgnoredDragItem(id);
	}

	public void removeIgnoredDragItem(long id) {
		mItemTouchHelperCallback.removeIgnoredDragItem(id);
	}

	public void clearIgnoredDragItems() {
		mItemTouchHelperCallback.clearIgnoredDragItems();
	}

	@Override
	public int getItemCount() {
		return (mItems == null) ? 0 : mItems.size();
	}

	@Override
	public void onItemDismiss(int position) {
		if (mItems == null) {
			return;
		}

		mItems.remove(position);
		notifyItemRemoved(position);
	}

	@Override
	public boolean onItemMove(int fromPosition, int toPosition) {
		if (mItems == null) {
			return false;
		}

		try {
			Collections.swap(mItems, fromPosition, toPosition);
			notifyItemMoved(fromPosition, toPosition);

			// Swap the order values so they follow the new positions
			Widget fromWidget = (Widget) mItems.get(fromPosition);
			Widget toWidget = (Widget) mItems.get(toPosition);
			int oldOrder = fromWidget.getOrder();
			int newOrder = toWidget.getOrder();
			fromWidget.setOrder(newOrder);
			toWidget.setOrder(oldOrder);
		} catch (Exception e) {
			return false;
		}

		return true;
	}

	public void updateList(List items) {
		// The old list object is emptied, not just dropped, unless it is the list passed in;
		// mItems must be non-null here.
		if (mItems != items) mItems.clear();
		mItems = items;
		notifyDataSetChanged();
	}

	/**
	 * Its id can be set by subclasses while binding; the adapter shown here never reads it.
	 */
	public static class ItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

		private long id;

		public ItemViewHolder(View itemView) {
			super(itemView);
		}

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		@Override
		public void onItemSelected() {
			itemView.setBackgroundColor(Color.BLACK);
		}

		@Override
		public void onItemClear() {
			// Fully transparent, which removes the highlight.
			itemView.setBackgroundColor(Color.TRANSPARENT);
		}
	}
}
