/*
 * Shows channels in a grid split into sections, with a recent-channels section when the session
 * has any and then the full list, and filters them from a search box. On creation, channels come
 * from the session cache; otherwise the presenter fetches them and calls back showChannels. Both
 * paths end in setupRecyclerView, which builds the adapter and wires the search field. Typing
 * sends the query to the presenter, which answers through showFilteredChannels, and clearing the
 * box rebuilds the default sections. A click records the channel as recent and sets updateList, so
 * the next onResume refreshes the grid.
 */
package com.garbevex.tivusat.features.channel.list;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.TivuBaseActivity;
import com.garbevex.tivusat.features.menu.Navigator;
import com.garbevex.tivusat.injection.component.ActivityComponent;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.data.remote.message.GetChannelListResponse;
import selvitec.lib.mvp.data.remote.model.Channel;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.List;

import javax.inject.Inject;

public class ChannelListActivity extends TivuBaseActivity implements ChannelListContract.View, ChannelAdapter.Callback {
    @Inject
    ChannelListPresenter mPresenter;

    @Inject
    SessionManager mSessionManager;

    @BindView(R.id.channel_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.channel_list_edittext)
    EditText mSearch;

    /**
     * Stays null until setupRecyclerView runs, which is why showFilteredChannels checks it.
     */
    private SectionedRecyclerViewAdapter sectionAdapter;
    /**
     * The unfiltered source list, which every filter starts from, never the sections currently
     * shown.
     */
    private List<Channel> mChannelList;
    private ChannelAdapter mRecentChannelAdapter;
    private ChannelAdapter mChannelAdapter;

    /**
     * Set by onClick and cleared by onResume once the grid has been refreshed.
     */
    private boolean updateList;

    @Override
    protected void inject(ActivityComponent component) {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(R.drawable.ic_back);
        setToolbarTitle(R.string.channellist_title);
        // A cached list skips the presenter request entirely.
        mChannelList = mSessionManager.getChannelList();
        if (mChannelList == null) {
            mPresenter.getChannels();
        } else {
            setupRecyclerView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Tracking.trackPage(this, "Canali");

        // This also returns on the first resume after creation, because updateList starts false.
        if (!updateList)
            return;

        // With no recent section yet, all sections are rebuilt so that one can appear after the
        // click. Otherwise the existing sections are only redrawn.
        if (mRecentChannelAdapter == null) {
            sectionAdapter.removeAllSections();
            sectionAdapter.notifyDataSetChanged();
            initList();
        }
        sectionAdapter.notifyDataSetChanged();
        updateList = false;
    }

    /**
     * Adds the recent section first, and only for a non-empty recent list, then always adds the
     * full-list section. Callers clear the sections beforehand so repeated calls don't append
     * duplicates.
     */
    private void initList() {
        List<Channel> recentChannelList = mSessionManager.getRecentChannelList();
        if (recentChannelList != null && recentChannelList.size() > 0) {
            mRecentChannelAdapter = new ChannelAdapter(this, recentChannelList, getString(R.string.recent_channel_list), this);
            sectionAdapter.addSection(mRecentChannelAdapter);
        }
        mChannelAdapter = new ChannelAdapter(this, mChannelList, getString(R.string.channellist), this);
        sectionAdapter.addSection(mChannelAdapter);
    }

    @Override
    protected void onDestroy() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            // Drops the RecyclerView's reference to the section adapter before the activity is
            // destroyed.
            mRecyclerView.setAdapter(null);
        }
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_channellist;
    }

    @Override
    public void showChannels(GetChannelListResponse response) {
        // The full list is stored before the grid is built so that later filtering has a source.
        mChannelList = response.getChannelList();
        setupRecyclerView();
    }

    @Override
    public void showFilteredChannels(List<Channel> list) {
        // A filter result that arrives before the grid exists is ignored.
        if (sectionAdapter != null) {
            sectionAdapter.removeAllSections();
            sectionAdapter.notifyDataSetChanged();
            // The filtered view shows only the matches under the full-list title, with no recent
            // section, while mRecentChannelAdapter keeps its old reference.
            mChannelAdapter = new ChannelAdapter(this, list, getString(R.string.channellist), this);
            sectionAdapter.addSection(mChannelAdapter);
        }
    }

    private void setupRecyclerView() {
        // On a phone there are 3 columns: a header returns span 3 and fills a row, while each
        // channel takes span 1, so three channels share a row.
        final int spanCount = isTablet() ? 6 : 3;
        final GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Section headers span the whole row
                return sectionAdapter.getSectionItemViewType(position) == SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER
                        ? spanCount
                        : 1;
            }
        });

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // The span lookup reads sectionAdapter only when layout asks for spans, so creating the
        // adapter here, before layout starts, is enough.
        sectionAdapter = new SectionedRecyclerViewAdapter();
        initList();
        mRecyclerView.setAdapter(sectionAdapter);
        sectionAdapter.notifyDataSetChanged();

        // The watcher is attached only once channels are available, so filtering always has
        // mChannelList to work on.
        mSearch.addTextChangedListener(new TextWatcher() {
                                           @Override
                                           public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                           }

                                           @Override
                                           public void onTextChanged(CharSequence s, int start, int before, int count) {
                                               // Any non-empty text goes to the presenter, while
                                               // empty text restores the recent and full sections
                                               // from the session.
                                               if (s != null && s.toString().length() > 0) {
                                                   mPresenter.filterChannels(mChannelList, s);
                                               } else {
                                                   sectionAdapter.removeAllSections();
                                                   sectionAdapter.notifyDataSetChanged();
                                                   initList();
                                               }
                                           }

                                           @Override
                                           public void afterTextChanged(Editable s) {

                                           }
                                       }
        );
    }

    @Override
    public void onClick(Channel item, boolean isRecent) {
        // The channel is recorded before navigating so that returning here finds it through
        // updateList and onResume.
        mSessionManager.addRecentItem(item);
        updateList = true;

        Bundle params = new Bundle(2);
        // The whole Channel is passed as a Serializable under the channel-id key, and the category
        // is a fixed label.
        params.putSerializable("com.garbevex.tivusat.extra.EXTRA_CHANNEL_ID", item);
        params.putString("com.garbevex.tivusat.extra.EXTRA_CATEGORY_ID", "Canali");

        Navigator.goTo(this, Navigator.SCREEN_CHANNEL_DETAIL, params);

        // The event label depends on whether the tapped cell was in the recent section.
        Tracking.trackEventSelectContent((isRecent ? "Selezione canale da lista canali recenti" : "Selezione canale da lista canali"),
                "Canale selezionato: " + item.getName(), ChannelListActivity.this);
    }
}
