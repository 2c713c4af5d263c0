/*
 * Shows one genre's events as a horizontal list with a page indicator. bind builds a fresh
 * HorizontalEventsAdapter for the genre, then waits for the first layout to measure how many cards
 * fit on screen, derives the page count from that, and moves the indicator as the list scrolls.
 * Card taps come back through HorizontalEventsAdapter.Callback and go on, with the genre name
 * added, to the Callback set in bind.
 */
package com.garbevex.tivusat.features.search.events;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hrskrs.instadotlib.InstaDotView;
import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.remote.model.Event;
import selvitec.lib.mvp.data.remote.model.SearchGenre;
import selvitec.lib.mvp.features.common.FancyRecyclerView.itemdecoration.linear.DividerItemDecoration;
import selvitec.lib.mvp.util.Logger;

public class CategorizedEventViewHolder extends RecyclerView.ViewHolder implements HorizontalEventsAdapter.Callback {

    @BindView(R.id.event_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.instadot)
    InstaDotView instadotViewInstance;

    private Callback mCallback;
    private String mCategory;

    private LinearLayoutManager mLayoutManager;
    /**
     * Number of cards fully or partly shown after the first layout; 0 means not measured yet, and
     * once set it is kept for later binds of this holder.
     */
    private int visibleItemsOnScreen = 0;
    private final boolean isTablet;


    public CategorizedEventViewHolder(View itemView, boolean isTablet) {
        super(itemView);
        this.isTablet = isTablet;
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context context, SearchGenre item, String channelColor, Callback listener) {
        mCategory = item.getName();

        // On tablets the list is padded to five entries by appending empty events to the genre's
        // own list, so a later bind of the same item finds it already at five; e.g. 3 events gain
        // 2 placeholders.
        if (isTablet && item.getEventList().size() < 5) {
            for (int i = item.getEventList().size(); i < 5; i++) {
                Event e = new Event();
                e.setEmpty(true);
                item.getEventList().add(e);
            }
        }
        HorizontalEventsAdapter eventsAdapter = new HorizontalEventsAdapter(context, item.getEventList(), channelColor, 0, isTablet, this);

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // A recycled row already has its divider.
        if (mRecyclerView.getItemDecorationCount() == 0)
            mRecyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(context, R.drawable.divider_channellist)));
        mRecyclerView.setAdapter(eventsAdapter);

        // The page count needs laid-out children, so it is computed on the first global layout,
        // and the listener removes itself so it runs once per bind.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                instadotViewInstance.setNoOfPages(getPageCount());
                instadotViewInstance.setVisibility(View.VISIBLE);
                mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Does nothing until getPageCount has measured how many items are visible.
                if (visibleItemsOnScreen > 0) {
                    // E.g. with 2 visible cards, a first fully visible position of 4 gives 4 % 2 =
                    // 0 and page 2, while positions 3 or 5 leave the indicator where it was.
                    final int position = getCurrentPosition();
                    final int offsetInPage = position % visibleItemsOnScreen;
                    if (offsetInPage == 0) {
                        instadotViewInstance.onPageChange(position / visibleItemsOnScreen);
                    }
                }

            }
        });

        mCallback = listener;
    }

    private int getPageCount() {
        // Before any child is laid out findLastVisibleItemPosition returns NO_POSITION (-1), which
        // gives 0 and leaves the count unmeasured.
        if (visibleItemsOnScreen == 0)
            visibleItemsOnScreen = getLastVisibleItemPosition() + 1;

        if (mRecyclerView != null &&
                mRecyclerView.getAdapter() != null &&
                visibleItemsOnScreen > 0) {
            // Rounds up so a partly filled last page counts: 7 cards with 2 visible gives 3.5, so
            // 4 pages.
            final double pages = (double) mRecyclerView.getAdapter().getItemCount() / (double) visibleItemsOnScreen;
            Logger.log("item count: " + String.valueOf((int) Math.ceil(pages)));
            return (int) Math.ceil(pages);
        }
        Logger.log("0");
        return 0;
    }

    private int getLastVisibleItemPosition() {
        return mLayoutManager.findLastVisibleItemPosition();
    }

    protected int getCurrentPosition() {
        return mLayoutManager.findFirstCompletelyVisibleItemPosition();
    }


    @Override
    public void onClick(Event event) {
        if (mCallback != null) {
            mCallback.onClick(mCategory, event);
        }
    }

    public interface Callback {
        void onClick(String category, Event event);
    }
}
