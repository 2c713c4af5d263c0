/*
 * Screen that lists the user's reminders. Once its view exists it asks the presenter for them.
 * showData then builds one section per returned widget, or shows a description and a button when
 * there are none. Tapping an event opens its detail, and a delete goes to the presenter, whose
 * success callback removes the matching calendar entry, logs it and reloads the list.
 */
package com.garbevex.tivusat.features.mytivuon.reminders;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.BaseFragment;
import com.garbevex.tivusat.features.common.Utils;
import com.garbevex.tivusat.features.event.EventFragment;
import com.garbevex.tivusat.features.menu.Navigator;
import com.garbevex.tivusat.injection.component.FragmentComponent;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.data.remote.message.GetWidgetResponse;
import selvitec.lib.mvp.data.remote.model.Event;
import selvitec.lib.mvp.data.remote.model.Widget;
import selvitec.lib.mvp.util.ViewUtil;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.List;

import javax.inject.Inject;

public class MytivuonReminderFragment extends BaseFragment implements RemindersContract.View,
    SectionedRemindersAdapter.Callback {

    @BindView(R.id.reminders_container)
    View mContainer;

    @BindView(R.id.fragment_reminders_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.reminders_description)
    View mDescription;

    @BindView(R.id.reminders_button)
    AppCompatButton mRemindersButton;

    @Inject
    RemindersPresenter mPresenter;

    @Inject
    SessionManager mSessionManager;

    /**
     * Replaced with a new instance on every showData that has widgets, and null until the first
     * such call, which onDeselect checks.
     */
    private SectionedRecyclerViewAdapter sectionAdapter;

    public static MytivuonReminderFragment newInstance() {
        return new MytivuonReminderFragment();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getLayout() {
        return R.layout.fragment_reminders;
    }

    @Override
    protected void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // Also called after each deletion, so the list is rebuilt from a fresh response.
        mPresenter.getReminders();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void attachView() {
        mPresenter.onAttach(this);
    }

    @Override
    protected void detachPresenter() {
        mPresenter.onDetach();
    }

    @Override
    public void showData(GetWidgetResponse widgetResponse) {
        List<Widget> widgetList = widgetResponse.getWidgetList();
        // Each widget becomes its own section with the reminders channel color, and the previous
        // adapter is swapped out in one setAdapter call.
        if (widgetList.size() > 0) {
            mDescription.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            sectionAdapter = new SectionedRecyclerViewAdapter();
            for (Widget widget : widgetList) {
                SectionedRemindersAdapter adapter = new SectionedRemindersAdapter(
                    getBaseActivity(),
                    widget,
                    ViewUtil.getChannelColor("reminders"),
                    isTablet(),
                    this
                );
                sectionAdapter.addSection(adapter);
            }
            mRecyclerView.setAdapter(sectionAdapter);
        } else {
            // The button listener is set again on every empty response and replaces the previous
            // one.
            mDescription.setVisibility(View.VISIBLE);
            // The button opens the home screen with the EXTRA_QUERY flag set and closes this
            // screen.
            mRemindersButton.setOnClickListener(view -> {
                Bundle bundle = new Bundle(1);
                bundle.putBoolean("com.garbevex.tivusat.extra.EXTRA_QUERY", true);
                Navigator.goToAndClose(getBaseActivity(), Navigator.SCREEN_HOME, bundle);
            });
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void success(Event event) {
        // The calendar entry is looked up by "title - channel name" and the start time in
        // milliseconds, so events with no start date skip this step.
        if (event.getStartDate() != null) {
            Utils.deleteCalendarEvent(getBaseActivity(),
                event.getProgram().getTitle() + " - " + event.getChannel().getName(),
                event.getStartDate().getTime());
        }

        //Track Event
        Tracking.trackEventSelectContent("Promemoria eliminato: " + event.toString(),
            null, getActivity());

        // Reloads so the deleted reminder disappears from the rows.
        init();
    }

    @Override
    public void onClick(Event event) {
        Bundle bundle = new Bundle(1);
        // The event travels in the bundle as a Serializable under the EXTRA_EVENT key in both
        // branches.
        bundle.putSerializable("com.garbevex.tivusat.extra.EXTRA_EVENT", event);

        // On tablet the detail goes into the side container under the EventFragment tag. On phone
        // it opens the event screen.
        if (isTablet()) {
            String tag = EventFragment.class.getSimpleName();
            EventFragment frag = EventFragment.newInstance(bundle);
            getBaseActivity().setFragment(frag, R.id.event_detail_container, true, tag);
            showTabletEvent();
        } else {
            Navigator.goTo(getActivity(), Navigator.SCREEN_EVENT, bundle);
        }

        //Track Event
        Tracking.trackEventViewItem("Programma: " + event.toString(),
            null, getActivity());
    }

    @Override
    public void onDelete(Event event) {
        // This method leaves the rows as they are; they refresh when success reloads them.
        mPresenter.deleteReminder(event);
    }

    @Override
    public void onDeselect() {
        // Redraws every section, and does nothing before the first showData that has data.
        if (sectionAdapter != null) {
            sectionAdapter.notifyDataSetChanged();
        }
    }
}
