package selvitec.lib.mvp.features.common.FancyRecyclerView.touchhelper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener for a drag started by the user, e.g. from a drag handle.
 */
public interface OnStartDragListener {

	void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
