package selvitec.lib.mvp.features.common.FancyRecyclerView.itemdecoration.linear;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable between the items of a list laid out by a LinearLayoutManager: as a
 * vertical bar of the drawable's intrinsic width in a horizontal list, as a horizontal bar of its
 * intrinsic height in a vertical one. Nothing is drawn before the first item.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	private final Drawable mDivider;

	public DividerItemDecoration(Drawable divider) {
		mDivider = divider;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (parent.getChildAdapterPosition(view) <= 0) {
			return;
		}
		if (isHorizontal(parent)) {
			outRect.left = mDivider.getIntrinsicWidth();
		} else {
			outRect.top = mDivider.getIntrinsicHeight();
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		boolean horizontal = isHorizontal(parent);
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (parent.getChildAdapterPosition(child) <= 0) {
				continue;
			}
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			if (horizontal) {
				int right = child.getLeft() - params.leftMargin;
				mDivider.setBounds(right - mDivider.getIntrinsicWidth(), parent.getPaddingTop(),
						right, parent.getHeight() - parent.getPaddingBottom());
			} else {
				int bottom = child.getTop() - params.topMargin;
				mDivider.setBounds(parent.getPaddingLeft(), bottom - mDivider.getIntrinsicHeight(),
						parent.getWidth() - parent.getPaddingRight(), bottom);
			}
			mDivider.draw(c);
		}
	}

	/**
	 * The orientation is read from the list's LinearLayoutManager each time.
	 */
	private boolean isHorizontal(RecyclerView parent) {
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		return layoutManager instanceof LinearLayoutManager
				&& ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL;
	}
}
