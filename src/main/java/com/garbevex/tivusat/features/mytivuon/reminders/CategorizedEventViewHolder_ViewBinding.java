/*
 * Connects the row holder's two view fields to the views with the event_list and instadot ids,
 * failing with an error that names the field if a view is missing or of the wrong type.
 */
package com.garbevex.tivusat.features.mytivuon.reminders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hrskrs.instadotlib.InstaDotView;
import com.garbevex.tivusat.R;

public class CategorizedEventViewHolder_ViewBinding implements Unbinder {
    private CategorizedEventViewHolder target;

    public CategorizedEventViewHolder_ViewBinding(CategorizedEventViewHolder target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.event_list, "field 'mRecyclerView'", RecyclerView.class);
        target.instadotViewInstance = Utils.findRequiredViewAsType(source, R.id.instadot, "field 'instadotViewInstance'", InstaDotView.class);
    }

    @Override
    public void unbind() {
        CategorizedEventViewHolder target = this.target;
        // A second unbind throws; otherwise the target is dropped first and then its fields are
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.instadotViewInstance = null;
    }
}
