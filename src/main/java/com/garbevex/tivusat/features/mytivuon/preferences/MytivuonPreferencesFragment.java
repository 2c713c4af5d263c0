/*
 * Shows the user's widget preferences as a list of switches and sends any changes back through the
 * presenter. Each resume asks the presenter for settings. showSettings keeps the first entry's
 * widget list as localSettings, tracks which widgets are checked and builds a new adapter over
 * that list. Switch toggles arrive in onClick, which marks the data as changed and copies the
 * checked state into localSettings. The next onPause posts the whole list, and updateSuccess
 * clears the flag and broadcasts a settings-update intent.
 */
package com.garbevex.tivusat.features.mytivuon.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.BaseFragment;
import com.garbevex.tivusat.injection.component.FragmentComponent;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.data.remote.message.GetSettingsResponse;
import selvitec.lib.mvp.data.remote.message.GetWidgetResponse;
import selvitec.lib.mvp.data.remote.model.Widget;

import java.util.List;

import javax.inject.Inject;

public class MytivuonPreferencesFragment extends BaseFragment implements PreferencesContract.View, PreferencesAdapter.Callback {

    @BindView(R.id.fragment_preferences_list)
    RecyclerView mRecyclerView;

    @Inject
    PreferencesPresenter mPresenter;

    @Inject
    SessionManager mSessionManager;

    /**
     * Set by any switch toggle and cleared only in updateSuccess; onPause sends the list only
     * while it is true.
     */
    private boolean dataHasChanged = false;
    /**
     * Assigned only by showSettings; onClick updates it and the onPause upload sends it.
     */
    private List<Widget> localSettings;
    /**
     * True when the last load was started by setRefresh, false when it came from onResume.
     */
    private boolean trackPost = false;
    /**
     * Both are taken from the first entry of the latest settings response.
     */
    String mSlug, mLabel;

    public MytivuonPreferencesFragment() {
    }

    public static MytivuonPreferencesFragment newInstance() {
        return new MytivuonPreferencesFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_preferences;
    }

    @Override
    protected void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    protected void attachView() {
        mPresenter.onAttach(this);
    }

    @Override
    protected void detachPresenter() {
        mPresenter.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back to the screen rebuilds the list from a fresh
        // response.
        init(false);
    }

    private void init(boolean fromRefresh) {
        trackPost = fromRefresh;
        mPresenter.getSettings();
    }

    @Override
    public void showSettings(GetSettingsResponse data) {
        // A null response, or a null or empty outer list, leaves the current list and adapter
        // unchanged.
        if(data == null || data.getWidgetList() == null || data.getWidgetList().isEmpty())
            return;
        // Only the first entry is read.
        GetWidgetResponse setting = data.getWidgetList().get(0);
        mSlug = setting.getSlug();
        mLabel = setting.getLabel();
        localSettings = setting.getWidgetList();
        // Builds a dash-terminated string of checked widgets, so two checked widgets A and B give
        // "A-B-"; with none checked, the tracked text ends after the prefix.
        StringBuilder builder = new StringBuilder();
        for(Widget w : localSettings) {
            if(w.isChecked()) {
                builder.append(w.toString());
                builder.append("-");
            }
        }
        Tracking.trackEventSelectContent("Preferenze abilitate: " + builder.toString(), null, getActivity());
        // Each response gets a new adapter, which replaces the previous one.
        setupRecyclerView();
    }

    @Override
    public void updateSuccess() {
        // The presenter calls this only after a successful update; after a failed one the change
        // flag stays set, so the next pause sends the changes again.
        this.dataHasChanged = false;
        // Local receivers registered for this action learn that the settings were saved.
        LocalBroadcastManager.getInstance(getBaseActivity()).sendBroadcast(new Intent("com.garbevex.tivusat.action.ACTION_UPDATE_SETTINGS"));
    }

    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        PreferencesAdapter adapter = new PreferencesAdapter(getBaseActivity(), localSettings, this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(Widget item) {
        dataHasChanged = true;
        // Every entry whose id matches the toggled item takes its checked state; if the item is
        // itself in localSettings, this writes back the same value.
        for(Widget widget : localSettings) {
            if(item.getWidgetId() == widget.getWidgetId()) {
                widget.setChecked(item.isChecked());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Changes are sent once per pause rather than once per toggle, and the request carries the
        // full localSettings list, not just the toggled widgets.
        if (dataHasChanged) {
            mPresenter.updateSettings(new GetSettingsResponse(localSettings));
        }
    }

    /**
     * Same load as onResume, but it marks the load as a refresh.
     */
    public void setRefresh() {
        this.init(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached here as well as through the detachPresenter hook.
        mPresenter.onDetach();
    }
}
