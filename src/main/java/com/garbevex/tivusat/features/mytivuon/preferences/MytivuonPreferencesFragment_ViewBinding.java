/*
 * Binds the fragment's RecyclerView field to the fragment_preferences_list view when constructed,
 * and sets the field back to null on unbind.
 */
package com.garbevex.tivusat.features.mytivuon.preferences;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class MytivuonPreferencesFragment_ViewBinding implements Unbinder {
    private MytivuonPreferencesFragment target;

    @UiThread
    public MytivuonPreferencesFragment_ViewBinding(MytivuonPreferencesFragment target, View source) {
        this.target = target;

        // A required lookup throws if the layout lacks this id, instead of leaving the field null.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_preferences_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MytivuonPreferencesFragment target = this.target;
        // The first unbind clears target, so any later unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
