/*
 * Screen part that lists events with pull-to-refresh and opens the chosen event. The event list
 * arrives in the arguments bundle as a serialized GetEventListResponse. onViewCreated reads it and
 * builds the adapter once, and setNewList later swaps in fresh data. A click opens the event in a
 * side panel on tablets or in a new screen on phones, then logs a tracking event. A
 * pull-to-refresh only passes the page name to the Callback set by setCallback.
 */
package com.garbevex.tivusat.features.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.PaginatorFragment;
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

public class LiveHomeDetailFragment extends PaginatorFragment implements
        ItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.fragment_simple_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.list_swiperefresh)
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * Raw list from the last response read, shared with the adapter.
     */
    private List mEventList;

    private LiveEventsAdapter mLiveEventsAdapter;

    /**
     * Null until setCallback runs; a refresh then does nothing but stop the spinner.
     */
    private Callback mCallback;

    public interface Callback {
        void onRefresh(String pageName);
    }

    /**
     * The bundle should hold the response under the EXTRA_EVENT key, or the list stays empty.
     */
    public static LiveHomeDetailFragment newInstance(Bundle bundle, String pageName) {
        LiveHomeDetailFragment fragment = new LiveHomeDetailFragment();
        fragment.setPageName(pageName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void attachView() {

    }

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_simple_list;
    }

    @Override
    protected void detachPresenter() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Clearing the adapter before the view goes away lets the RecyclerView drop it while the
     * fragment keeps mLiveEventsAdapter for reuse.
     */
    @Override
    public void onDestroyView() {
        if (mRecyclerView != null) {
            if (mRecyclerView.getAdapter() != null) {
                mRecyclerView.setAdapter(null);
            }
        }
        super.onDestroyView();
    }

    /**
     * The refresh colors and listener must be set after the view is bound, because mSwipeRefresh
     * is filled by view binding.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefresh.setProgressBackgroundColorSchemeResource(R.color.primary);
        mSwipeRefresh.setColorSchemeResources(R.color.white);
        mSwipeRefresh.setOnRefreshListener(this);
        String pageName = getString(R.string.homepage_live);
        init();
    }

    private void init() {
        readParameters(getArguments(), false);
    }

    /**
     * With no bundle or no response under the key, nothing is set up and the list stays without an
     * adapter.
     */
    private void readParameters(Bundle params, boolean retry) {
        if (params != null) {
            GetEventListResponse response = (GetEventListResponse) params.getSerializable("com.garbevex.tivusat.extra.EXTRA_EVENT");
            if (response != null) {
                mEventList = response.getEventList();
                setupRecyclerView();
            }
        }
    }

    /**
     * A kept adapter is given the new list instead of being replaced, so a recreated view reuses
     * it.
     */
    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false));
        if (mLiveEventsAdapter == null) {
            Logger.d("mChannelScheduleAdapter == null");
            mLiveEventsAdapter = new LiveEventsAdapter(getActivity(), mEventList, isTablet(), this);
        } else {
            Logger.d("mChannelScheduleAdapter != null");
            mLiveEventsAdapter.setList(mEventList);
        }
        mRecyclerView.setAdapter(mLiveEventsAdapter);
    }

    /**
     * Returns true when the event at itemPos has already started; a null start date gives false.
     * Example: with now at 21:00, an event starting at 20:30 is current and one starting at 21:15
     * is not. The last item and the others use the same rule, now > start, so an event starting
     * exactly now is not current yet.
     */
    static boolean isCurrentEvent(List<Event> list, int itemPos, int itemCount) {
        boolean isCurrent = false;

        // Getting start date of the current event
        Date startDate = list.get(itemPos).getStartDate();
        if (startDate != null) {
            long start = startDate.getTime();

            // Current time
            long now = GregorianCalendar.getInstance(TimeZone.getTimeZone("Europe/Rome")).getTimeInMillis();

            if (itemPos == itemCount - 1) {
                if (now <= start) {
                    isCurrent = false;
                } else {
                    isCurrent = true;
                }
            } else {
                isCurrent = now > start;
            }
        }
        return isCurrent;
    }

    /**
     * Both paths get a bundle holding only the clicked event, under the same key used for the
     * list.
     */
    @Override
    public void onItemClick(View v, int position) {
        Event selectedEvent = mLiveEventsAdapter.getItem(position);

        Bundle bundle = new Bundle(1);
        bundle.putSerializable("com.garbevex.tivusat.extra.EXTRA_EVENT", selectedEvent);

        // On tablets the event opens in event_detail_container beside the list; on phones
        // Navigator opens the event screen.
        if (isTablet()) {
            String tag = EventFragment.class.getSimpleName();
            EventFragment eventFragment = EventFragment.newInstance(bundle);
            getBaseActivity().setFragment(eventFragment, R.id.event_detail_container, false, tag);
            showTabletEvent();
        } else {
            Navigator.goTo(getActivity(), Navigator.SCREEN_EVENT, bundle);
        }

        // The tracking title is built from the event's toString.
        String trackingTitle = "Programma: " + selectedEvent.toString();
        Tracking.trackEventViewItem(trackingTitle, null, getActivity());
    }

    /**
     * Must run only after setupRecyclerView has built the adapter; before that mLiveEventsAdapter
     * is null.
     */
    public void setNewList(GetEventListResponse getEventListResponse) {
        mEventList = getEventListResponse.getEventList();
        mLiveEventsAdapter.updateList(mEventList);
    }

    /**
     * The spinner is stopped at once; the reload itself happens through the callback.
     */
    @Override
    public void onRefresh() {
        if (mCallback != null) {
            mCallback.onRefresh(getPageName());
        }
        mSwipeRefresh.setRefreshing(false);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
