/*
 * Shows one channel's event schedule for a given date as a vertical list, loaded through the
 * injected presenter, and scrolls to the event that is airing now. onViewCreated reads the channel
 * id and date from the arguments and passes them to the presenter. The presenter then calls
 * showChannelSchedule with the response. An empty list shows the empty view; otherwise the adapter
 * is created or refilled and the list scrolls. Tapping a row opens the chosen event in the side
 * container on tablets, or on the event screen elsewhere, and records a tracking hit.
 */
package com.garbevex.tivusat.features.channel.detail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.BaseFragment;
import com.garbevex.tivusat.features.event.EventFragment;
import com.garbevex.tivusat.features.menu.Navigator;
import com.garbevex.tivusat.injection.component.FragmentComponent;

import selvitec.lib.mvp.data.remote.message.GetEventListResponse;
import selvitec.lib.mvp.data.remote.model.Event;
import selvitec.lib.mvp.features.common.FancyRecyclerView.ItemClickListener;
import selvitec.lib.mvp.util.Logger;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

public class ChannelScheduleFragment  extends BaseFragment
        implements ChannelScheduleContract.View, ItemClickListener {

    @Inject
    ChannelSchedulePresenter mPresenter;

    @BindView(R.id.channel_schedule_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.channel_schedule_list_empty)
    View mEmptyView;

    /**
     * Kept across schedule loads so a later showChannelSchedule reuses the same adapter through
     * setList instead of building a new one; onItemClick also reads it to map a position back to
     * its Event.
     */
    private ChannelScheduleAdapter mChannelScheduleAdapter;

    /**
     * The bundle is expected to carry the channel id and date keys read by readParameters; a
     * missing id becomes -1 there.
     */
    public static ChannelScheduleFragment newInstance(Bundle params) {

        ChannelScheduleFragment fragment = new ChannelScheduleFragment();
        fragment.setArguments(params);

        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_channel_schedule;
    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected void attachView() {
        mPresenter.onAttach(this);
    }

    @Override
    protected void detachPresenter() {
        mPresenter.onDetach();
    }

    /*
     * Fragment lifecycle
     */

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // After the base setup the arguments are read with isRefresh false, so a presenter that
        // already holds a loaded schedule rebinds it instead of fetching again.
        super.onViewCreated(view, savedInstanceState);

        // Set the options menu
        setHasOptionsMenu(false);

        // Read arguments
        readParameters(getArguments(), false);
    }

    @Override
    public void onResume() {
        // Refresh the options menu
        getBaseActivity().invalidateOptionsMenu();
        super.onResume();
    }

    /**
     * The adapter is detached from the list before the view goes away, but mChannelScheduleAdapter
     * stays set, so setupRecyclerView can refill it with setList when a new view is created.
     */
    @Override
    public void onDestroyView() {

        // Config RecycleView
        if(mRecyclerView !=null && mRecyclerView.getAdapter()!=null)
            mRecyclerView.setAdapter(null);

        super.onDestroyView();
    }


    /*
     * UI Manipulation
     */

    @Override
    public void showChannelSchedule(GetEventListResponse eventListResponse) {

        // Check empty
        if(eventListResponse.getEventList().isEmpty()) {
            // An empty event list shows the placeholder and removes the list from layout; the
            // recycler is not set up at all in that case.
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else
            // Setup recycler
            setupRecyclerView(eventListResponse.getEventList());
    }

    /**
     * The position comes from the row holder's adapter position, and the event is passed on under
     * the event extra key so the receiving screen can read it back as a Serializable.
     */
    @Override
    public void onItemClick(View view, int position){

        // Selected event
        Event event = mChannelScheduleAdapter.getItem(position);

        Bundle params = new Bundle(1);
        params.putSerializable("com.garbevex.tivusat.extra.EXTRA_EVENT", event);

        // On tablets the event detail replaces whatever is in event_detail_container, tagged with
        // the EventFragment class name, and the event panel is then shown; on phones the navigator
        // opens a separate event screen with the same bundle.
        if (isTablet()) {

            String tag=EventFragment.class.getSimpleName();

            EventFragment fragment = EventFragment.newInstance(params);
            getBaseActivity().setFragment(fragment, R.id.event_detail_container, true, tag);

            // Show event panel
            showTabletEvent();
        } else {
            // Navigate to event fragment
            Navigator.goTo(getActivity(), Navigator.SCREEN_EVENT, params);
        }

        // Tracking
        Tracking.trackEventViewItem("Programma: " + event.toString(), null, getActivity());
    }

    /*
     * Private Methods
     */

    private void readParameters(Bundle bundle, boolean isRefresh) {

        // With no arguments nothing is requested, so the list stays empty.
        if (bundle != null) {

            // De-serialize extras
            int channelId = bundle.getInt("com.garbevex.tivusat.extra.EXTRA_CHANNEL_ID", -1);
            String date = bundle.getString("com.garbevex.tivusat.extra.EXTRA_DATE");

            // A missing channel id reaches the presenter as -1 and a missing date as null;
            // isRefresh true forces a new fetch even when the presenter holds data.
            mPresenter.getChannelSchedule(isRefresh, channelId, date);
        }
    }

    /**
     * Runs for each non-empty schedule and sets a fresh LinearLayoutManager every time, so the
     * list starts from the top before the scroll below moves it.
     */
    private void setupRecyclerView(List<Event> eventList){

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL,
                false));

        if (mChannelScheduleAdapter == null) {
            Logger.d("mChannelScheduleAdapter == null");
            mChannelScheduleAdapter = new ChannelScheduleAdapter(
                                            getActivity(),
                                            eventList,
                                            this);
        } else {
            Logger.d("mChannelScheduleAdapter != null");
            mChannelScheduleAdapter.setList(eventList);
        }


        mRecyclerView.setAdapter(mChannelScheduleAdapter);


        // The scroll is posted so it runs after the adapter change is laid out; mRecyclerView is
        // checked again inside the action because the view binding may have been cleared by the
        // time it runs.
        int positionEvent = getPositionCurrentEvent(eventList);
        if (positionEvent != -1){
            //scroll to selected program defined by positionEvent
            mRecyclerView.post(() -> {
                if(mRecyclerView !=null)
                    ((LinearLayoutManager)mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(
                                    positionEvent, 0);
            });
        }
    }

    /**
     * Linear scan that returns the first index whose event is on air now, or -1 when none matches
     * or the list is empty. Example: starts at 20:00, 21:00 and 22:00 with the time now 21:30 give
     * index 1.
     */
    static int getPositionCurrentEvent(List<Event> eventList){

        int positionEvent = -1;
        int eventSize = eventList.size();

        int i = 0;
        while ((i < eventSize) && (positionEvent == -1)) {
            if (isCurrentEvent(eventList, i, eventSize))
                positionEvent = i;
            i++;
        }

        return positionEvent;
    }


    /**
     * An event is current when now lies strictly after its start and before the next event's
     * start; the last event has no upper bound. An event with a null start is never current, and a
     * null next start is read as 0, so now cannot be below it and the event is not current.
     */
    static boolean isCurrentEvent(List<Event> eventList,
                                  int position,
                                  int eventListSize) {

        long timeStartSelectedEvent;

        Date startDateCurrentEvent = eventList.get(position).getStartDate();
        if (startDateCurrentEvent!=null)
            timeStartSelectedEvent = startDateCurrentEvent.getTime();
        else
            return false;


        long timeCurrent = GregorianCalendar.getInstance(TimeZone.getTimeZone("Europe/Rome")).getTimeInMillis();


        if (position == eventListSize - 1)
            return (timeCurrent > timeStartSelectedEvent);
        else {
            Date startDateNextEvent = eventList.get(position + 1).getStartDate();

            long timeStartNextEvent;
            if (startDateNextEvent != null)
                timeStartNextEvent = startDateNextEvent.getTime();
            else
                timeStartNextEvent = 0l;

            return (timeCurrent > timeStartSelectedEvent && timeCurrent < timeStartNextEvent);
        }
    }
}
