/*
 * Runs the search screen. It shows a list of categories and starts either a text search from the
 * keyboard's search action or a category search from a tapped category, then replaces the category
 * list with sectioned results when they arrive. User actions go to the injected SearchPresenter,
 * which calls back showCategories and showEvents; the base fragment's attachView and
 * detachPresenter hooks connect and disconnect the presenter. Tapping an event loads an
 * EventFragment into a side container on tablets, or opens the event screen on phones. The delete
 * button returns the screen to the category list and empties the query.
 */
package com.garbevex.tivusat.features.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garbevex.tivusat.R;
import com.garbevex.tivusat.Tracking;
import com.garbevex.tivusat.features.base.PaginatorFragment;
import com.garbevex.tivusat.features.common.Macros;
import com.garbevex.tivusat.features.event.EventFragment;
import com.garbevex.tivusat.features.menu.Navigator;
import com.garbevex.tivusat.features.search.categories.CategoryAdapter;
import com.garbevex.tivusat.features.search.events.SectionedEventAdapter;
import com.garbevex.tivusat.injection.component.FragmentComponent;

import selvitec.lib.mvp.data.SessionManager;
import selvitec.lib.mvp.data.remote.message.GetCategoryListResponse;
import selvitec.lib.mvp.data.remote.message.GetSearchResponse;
import selvitec.lib.mvp.data.remote.model.Category;
import selvitec.lib.mvp.data.remote.model.Event;
import selvitec.lib.mvp.data.remote.model.SearchGenre;
import selvitec.lib.mvp.features.common.FancyRecyclerView.ItemClickListener;
import selvitec.lib.mvp.features.common.MessageDialog;
import selvitec.lib.mvp.util.Logger;
import selvitec.lib.mvp.util.ViewUtil;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.List;

import javax.inject.Inject;

public class SearchFragment extends PaginatorFragment implements SearchContract.View,
        ItemClickListener,
        SectionedEventAdapter.Callback {

    @BindView(R.id.fragment_search_container)
    View mSearchContainer;
    @BindView(R.id.fragment_search_edittext)
    AppCompatEditText mSearchEditText;
    @BindView(R.id.fragment_search_delete)
    View mSearchDelete;
    @BindView(R.id.fragment_search_error_text)
    AppCompatTextView mErrorText;
    @BindView(R.id.fragment_search_categories_list)
    RecyclerView mRecyclerViewCategories;
    @BindView(R.id.fragment_search_results_list)
    RecyclerView mRecyclerViewResult;

    @Inject
    SearchPresenter mPresenter;
    @Inject
    SessionManager mSessionManager;

    /**
     * Created on the first showCategories call and kept afterwards; onItemClick looks up the
     * tapped category in it by position.
     */
    private CategoryAdapter mCategoryAdapter;

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    public static SearchFragment newInstance(String pageName) {
        final SearchFragment fragment = new SearchFragment();
        fragment.setPageName(pageName);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_search;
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
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);

        // Only the IME search action starts a search; returning true consumes it, while other
        // actions return false so their default handling still runs.
        mSearchEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });

        // Any edit removes the error state, so the short-query error shown by search() disappears
        // as soon as the user types again.
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearErrorInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

        // Called on every view creation; once the presenter holds a cached category list it
        // answers from that cache, without a new request.
        mPresenter.getCategories();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Categories are reloaded here only when the fragment is already visible, the device is a
        // tablet and the page has just become visible to the user; every other combination returns
        // early.
        if (!isVisible()) {
            return;
        }

        if (!isTablet()) {
            return;
        }

        if (!isVisibleToUser) {
            return;
        }

        mPresenter.getCategories();
    }

    @Override
    public void onResume() {
        super.onResume();

        Tracking.trackPage(getBaseActivity(), "Cerca");
    }

    /**
     * Restores the initial state: hides the delete button and the results, shows the categories,
     * empties the query and puts back the default hint. It is also the positive action of the
     * no-results dialog.
     */
    @OnClick(R.id.fragment_search_delete)
    void deleteResultsList() {
        mSearchDelete.setVisibility(View.GONE);
        mRecyclerViewCategories.setVisibility(View.VISIBLE);
        mRecyclerViewResult.setVisibility(View.GONE);
        mSearchEditText.setText("");
        mSearchEditText.clearFocus();
        mSearchEditText.setHint(getString(R.string.search_form));
    }

    void search() {

        ViewUtil.hideKeyboard(getBaseActivity());

        // Spaces are encoded as %20 before the length check, so the check counts encoded
        // characters: "tv" has 2 and shows the error, while "a b" becomes "a%20b" with 5 and is
        // searched.
        String search = mSearchEditText.getText().toString().replace(" ", "%20");

        if (search.length() >= 3) {
            // The delete button appears as soon as the request is sent, before any result arrives.
            mSearchDelete.setVisibility(View.VISIBLE);
            Tracking.trackEventSearch("Testo", search, getActivity());
            mPresenter.searchEvents(search);
        } else {
            setErrorInput(getString(R.string.search_input_error));
        }
    }

    /**
     * Puts the error background on the input container and shows the message; clearErrorInput
     * reverses both.
     */
    public void setErrorInput(String error) {
        mSearchContainer.setBackgroundResource(R.drawable.bg_error);
        mErrorText.setText(error);
        mErrorText.setVisibility(View.VISIBLE);
    }

    public void clearErrorInput() {
        mSearchContainer.setBackgroundResource(R.drawable.bg_input);
        mErrorText.setText("");
        mErrorText.setVisibility(View.GONE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showCategories(GetCategoryListResponse response) {
        setupRecyclerView(response.getCategoryList());
    }

    @Override
    public void showEvents(GetSearchResponse response) {
        List<SearchGenre> searchGenres = response.getGenreList();

        // The genre list decides the layout: with one or more genres the categories are hidden and
        // the results shown; with none the categories stay visible and a no-results dialog opens.
        if (searchGenres.size() > 0) {
            mRecyclerViewCategories.setVisibility(View.GONE);
            mRecyclerViewResult.setVisibility(View.VISIBLE);

            // A new sectioned adapter is built for each response, so every search replaces the
            // earlier results instead of adding to them.
            SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();

            // one section per genre
            for (SearchGenre searchGenre : searchGenres) {
                // Each genre becomes one section, all with the colour for the "search" key and
                // with this fragment as the callback for event taps.
                SectionedEventAdapter adapter = new SectionedEventAdapter(getBaseActivity(),
                        searchGenre,
                        ViewUtil.getChannelColor("search"),
                        isTablet(),
                        this);
                sectionAdapter.addSection(adapter);
            }

            mRecyclerViewResult.setAdapter(sectionAdapter);
        } else {
            mRecyclerViewCategories.setVisibility(View.VISIBLE);
            mRecyclerViewResult.setVisibility(View.GONE);

            showMessageDialog(Macros.DIALOG_ALERT,
                    getString(R.string.warning),
                    getString(R.string.search_no_result),
                    getString(R.string.message_dialog_close),
                    new MessageDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MessageDialog dialog) {
                            deleteResultsList();
                        }

                        @Override
                        public void onNegative(MessageDialog dialog) {

                        }
                    });
        }
    }

    private void setupRecyclerView(List<Category> list) {

        // The adapter is built only on the first call, from the list passed then and with no
        // selected position; later calls keep that adapter and leave the new list unused.
        if (mCategoryAdapter == null) {
            Logger.d("mCategoryAdapter == null");
            mCategoryAdapter = new CategoryAdapter(getBaseActivity(), list, RecyclerView.NO_POSITION, this);
        } else {
            Logger.d("mCategoryAdapter != null");
        }

        // Tablets show the categories as a four-column grid and phones as a vertical list; the
        // layout manager is set again on every call.
        if (isTablet()) {
            mRecyclerViewCategories.setLayoutManager(new GridLayoutManager(getBaseActivity(), 4));
        } else {
            mRecyclerViewCategories.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        }

        mRecyclerViewCategories.setAdapter(mCategoryAdapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the list the category adapter was created with.
        Category category = mCategoryAdapter.getItem(position);

        Tracking.trackEventSearch("Genere", category.getName(), getActivity());

        // search events of the selected category
        mPresenter.searchEvents(category.getId());

        // update layout
        mSearchDelete.setVisibility(View.VISIBLE);
        // Clearing the text also fires the text watcher, which removes any error state; the
        // category name then goes into the hint so the field shows which genre the results come
        // from.
        mSearchEditText.setText("");
        mSearchEditText.setHint(String.format(getString(R.string.genre), category.getName()));
    }

    @Override
    public void onClick(String genre, Event event) {
        // Holds only the event, under a single extra key; both branches below pass this same
        // bundle.
        Bundle args = new Bundle(1);
        args.putSerializable("com.garbevex.tivusat.extra.EXTRA_EVENT", event);

        // tablet layout
        if (isTablet()) {
            // create tag fragment
            String tag = EventFragment.class.getSimpleName();

            // populate event detail
            EventFragment eventFragment = EventFragment.newInstance(args);
            // On tablets the detail fragment goes into event_detail_container, tagged with its
            // class name, and showTabletEvent then reveals it.
            getBaseActivity().setFragment(eventFragment, R.id.event_detail_container, true, tag);

            showTabletEvent();
        } else {
            Navigator.goTo(getActivity(), Navigator.SCREEN_EVENT, args);
        }

        // Tracked after either branch, with the event's toString and the genre of the section that
        // was tapped.
        Tracking.trackEventViewItem("Programma: " + event.toString(), "Categoria: " + genre, getActivity());
    }
}
