/*
 * Shows the user's favorite channels in a grid and lets them open a channel, remove a favorite, or
 * pick favorites from the full channel list in a dialog. When the view is created, it asks the
 * presenter for the favorites. It requests the full list only when the session holds none. Each
 * favorites result rebuilds the id list that serves as the picker's checked state, then inserts a
 * placeholder channel at index 0, so grid positions run one ahead of the server list. Confirming
 * the picker sends the checked channels to the presenter, which answers with a fresh favorites
 * list.
 */
package com.garbevex.tivusat.features.mytivuon.favoritechannels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.BaseFragment;
import com.garbevex.tivusat.features.common.Macros;
import com.garbevex.tivusat.features.menu.Navigator;
import com.garbevex.tivusat.injection.component.FragmentComponent;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.data.remote.message.GetChannelListResponse;
import selvitec.lib.mvp.data.remote.model.Channel;
import selvitec.lib.mvp.features.common.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MytivuonFavoriteChannelsFragment extends BaseFragment implements FavoriteChannelsContract.View, ChannelAdapter.Callback {
    private static final String EXTRA_CATEGORY_ID = "com.garbevex.tivusat.extra.EXTRA_CATEGORY_ID";
    private static final String EXTRA_CHANNEL_ID = "com.garbevex.tivusat.extra.EXTRA_CHANNEL_ID";
    private static final String EXTRA_CHANNELS = "com.garbevex.tivusat.extra.EXTRA_CHANNELS";

    @BindView(R.id.channel_list) RecyclerView mRecyclerView;
    @BindView(R.id.channel_list_description) View mDescription;

    @Inject FavoriteChannelsPresenter mPresenter;
    @Inject SessionManager mSessionManager;

    private ChannelAdapter mAdapter;

    /**
     * Full channel list for the picker. It stays null until the session or saveChannelList
     * provides it.
     */
    private List<Channel> mChannelList;
    private List<Channel> mFavoritesChannelList;
    /**
     * Ids of the current favorites, without the placeholder. The picker adapter edits this list
     * directly.
     */
    private List<Integer> mFavoritesChannelListIds;

    public MytivuonFavoriteChannelsFragment() {
    }

    public static MytivuonFavoriteChannelsFragment newInstance() {
        return new MytivuonFavoriteChannelsFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_favoritechannellist;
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        // Tapping the description only redraws the grid.
        mDescription.setOnClickListener(v -> {
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
        });

        mPresenter.getFavoriteChannels();

        // A list cached in the session avoids the network request.
        mChannelList = mSessionManager.getChannelList();

        if(mChannelList == null)
            mPresenter.getChannelList();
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
    public void showFavoriteChannels(GetChannelListResponse response) {
        mFavoritesChannelList = response.getChannelList();

        // Ids are collected before the placeholder is added, so its missing id never enters the
        // checked set.
        updateIndexes();

        // Placeholder item without id: clicking it opens the channel picker
        mFavoritesChannelList.add(0, new Channel());

        // The first result builds the grid, and later results from delete or update reuse the same
        // adapter.
        if(mAdapter == null)
            setupRecyclerView();
        else
            mAdapter.updateList(mFavoritesChannelList);
    }

    private void updateIndexes() {
        mFavoritesChannelListIds = new ArrayList<>();

        for (Channel channel : mFavoritesChannelList)
            mFavoritesChannelListIds.add(channel.getId());
    }

    @Override
    public void saveChannelList(GetChannelListResponse response) {
        mChannelList = response.getChannelList();
    }

    private void setupRecyclerView() {
        // Uses 6 columns on tablets and 3 otherwise.
        int spanCount = isTablet() ? 6 : 3;
        GridLayoutManager layoutManager = new GridLayoutManager(getBaseActivity(), spanCount);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new ChannelAdapter(getBaseActivity(), mFavoritesChannelList, MytivuonFavoriteChannelsFragment.this);

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(Channel channel) {
        if(channel.getId() != null) {
            // Works on a copy with the placeholder at index 0 dropped, so the detail screen gets
            // only real favorites.
            List<Channel> channelList = new ArrayList(mFavoritesChannelList);
            channelList.remove(0);

            String serializedChannels = mGson.toJson(channelList);

            Bundle args = new Bundle(3);
            // The whole channel goes under the id key, and the remaining favorites travel as a
            // Gson JSON string.
            args.putSerializable(EXTRA_CHANNEL_ID, channel);
            args.putString(EXTRA_CHANNELS, serializedChannels);
            args.putString(EXTRA_CATEGORY_ID, "Canali preferiti");

            Navigator.goTo(this, Navigator.SCREEN_CHANNEL_DETAIL, args);
        } else
            showChannelList();
    }

    @Override
    public void onDelete(Channel channel) {
        // The placeholder has no id, so tapping delete on it does nothing.
        if(channel.getId() != null) {
            mPresenter.deleteFavoriteChannels(channel.getId());
            Tracking.trackEventSelectContent("Canale preferito rimosso: " + channel.getName(), null, getActivity());
        }
    }

    private synchronized void showChannelList() {
        View view = LayoutInflater.from(getBaseActivity())
                .inflate(R.layout.layout_dialog_custom_list, null);

        RecyclerView recyclerView = view.findViewById(R.id.custom_list);
        recyclerView.setHasFixedSize(true);

        // If the full list has not arrived, the adapter gets null and getCheckedItems returns null
        // on confirm. Toggles edit mFavoritesChannelListIds directly, and the next
        // showFavoriteChannels replaces that list.
        final FavoritesChannelsAdapter adapter = new FavoritesChannelsAdapter(getBaseActivity(), mChannelList, mFavoritesChannelListIds);
        recyclerView.setAdapter(adapter);

        MessageDialog.SingleButtonCallback callback = dialog -> {
            GetChannelListResponse channels = adapter.getCheckedItems();

            // The picker had no channel list to show, so the favorites stay as they are.
            if(channels == null) {
                dialog.dismiss();
                return;
            }

            // The presenter's response comes back through showFavoriteChannels, which refreshes
            // the grid.
            mPresenter.updateFavoriteChannels(channels);

            StringBuilder sb = new StringBuilder();

            // Builds the tracking label by joining each channel's toString, with a dash after
            // every entry.
            for(Channel c : channels.getChannelList()) {
                sb.append(c.toString())
                        .append("-");
            }

            Tracking.trackEventSelectContent("Canali preferiti aggiunti: " + sb.toString(), null, getActivity());

            dialog.dismiss();
        };

        showMessageDialog(Macros.DIALOG_DISCOVERY,
                getString(R.string.add_favoritechannels),
                null,
                view,
                getString(R.string.confirm),
                callback);
    }
}
