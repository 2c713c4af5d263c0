/*
 * Shows one preference row: the widget's label with its first letter capitalised, and a switch for
 * its checked state. bindTo writes switch changes straight into the bound Widget, then reports
 * that widget to the callback. This is how the fragment learns of a toggle.
 */
package com.garbevex.tivusat.features.mytivuon.preferences;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.common.Utils;

import selvitec.lib.mvp.data.remote.model.Widget;

class PreferencesViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_settings_name)
    AppCompatTextView mName;
    @BindView(R.id.item_settings_switch)
    SwitchCompat mSwitch;

    View mView;

    private PreferencesAdapter.Callback mCallback;

    PreferencesViewHolder(View v, PreferencesAdapter.Callback callback) {
        super(v);
        mView = v;
        mCallback = callback;
        ButterKnife.bind(this, v);
    }

    void bindTo(Widget item, int position) {
        mName.setText(Utils.StringUtil.capitalizeFirstLetter(item.getLabel()));
        // The state is set from the model before this bind's listener is attached, and with the
        // earlier bind's listener removed, so a recycled row does not report it.
        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setChecked(item.isChecked());

        // alternate row backgrounds
        if (position % 2 == 0) {
            mView.setBackgroundColor(ContextCompat.getColor(mView.getContext(), R.color.transparent));
        } else {
            mView.setBackgroundResource(R.drawable.bg_current_event);
        }

        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The model is updated before the callback runs, so the fragment's onClick already
            // sees the new state in item.
            item.setChecked(isChecked);
            // Without a callback, a toggle still updates the model.
            if (mCallback != null) {
                mCallback.onClick(item);
            }
        });
    }
}
