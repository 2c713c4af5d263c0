/*
 * Connects the reminders fragment's container, list, description and button fields to their views
 * by id, failing with an error that names the field if one is missing, and nulls them again on
 * unbind.
 */
package com.garbevex.tivusat.features.mytivuon.reminders;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class MytivuonReminderFragment_ViewBinding implements Unbinder {
    private MytivuonReminderFragment target;

    public MytivuonReminderFragment_ViewBinding(MytivuonReminderFragment target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredView(source, R.id.reminders_container, "field 'mContainer'");
        // The list and the button are type-checked, while the container and the description are
        // plain views.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_reminders_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mDescription = Utils.findRequiredView(source, R.id.reminders_description, "field 'mDescription'");
        target.mRemindersButton = Utils.findRequiredViewAsType(source, R.id.reminders_button, "field 'mRemindersButton'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        MytivuonReminderFragment target = this.target;
        // A second unbind throws. The target is cleared before the fields, so later calls fail at
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mRecyclerView = null;
        target.mDescription = null;
        target.mRemindersButton = null;
    }
}
