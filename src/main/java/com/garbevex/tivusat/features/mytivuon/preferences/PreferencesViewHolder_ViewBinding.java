/*
 * Binds the holder's label and switch fields to item_settings_name and item_settings_switch in the
 * row view, and sets both fields back to null on unbind.
 */
package com.garbevex.tivusat.features.mytivuon.preferences;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class PreferencesViewHolder_ViewBinding implements Unbinder {
    private PreferencesViewHolder target;

    @UiThread
    public PreferencesViewHolder_ViewBinding(PreferencesViewHolder target, View source) {
        this.target = target;

        target.mName = Utils.findRequiredViewAsType(source, R.id.item_settings_name, "field 'mName'", AppCompatTextView.class);
        // Each required lookup throws if its id is missing from the row layout, so a bound holder
        // never has a null label or switch.
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.item_settings_switch, "field 'mSwitch'", SwitchCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreferencesViewHolder target = this.target;
        // The first unbind clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mSwitch = null;
    }
}
