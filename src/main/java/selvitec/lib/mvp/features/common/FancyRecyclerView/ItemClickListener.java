/*
 * Receives a clicked row's view and its position in the list.
 */
package selvitec.lib.mvp.features.common.FancyRecyclerView;

import android.view.View;

public interface ItemClickListener {
	void onItemClick(View view, int position);
}
