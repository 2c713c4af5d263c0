/*
 * Shows one widget's events as a horizontally scrolling row with a dot pager under it. bind pads
 * tablet rows with empty items, builds a HorizontalEventsAdapter on the row's items with this
 * holder as its callback, then waits for the first layout to count pages and follows scrolling to
 * move the active dot. Clicks and delete requests from the cards pass through this holder to the
 * callback given on the latest bind.
 */
package com.garbevex.tivusat.features.mytivuon.reminders;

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
import selvitec.lib.mvp.data.remote.model.Widget;
import selvitec.lib.mvp.data.remote.model.WidgetData;
import selvitec.lib.mvp.features.common.FancyRecyclerView.itemdecoration.linear.DividerItemDecoration;
import selvitec.lib.mvp.util.Logger;

public class CategorizedEventViewHolder extends RecyclerView.ViewHolder implements HorizontalEventsAdapter.Callback {

    @BindView(R.id.event_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.instadot)
    InstaDotView instadotViewInstance;

    private final boolean isTablet;
    private LinearLayoutManager mLayoutManager;

    private Callback mCallback;

    /**
     * Number of items that fit on screen at once, used as the page size. Zero means not yet
     * measured; getPageCount fills it in on the first layout and keeps that value from then on.
     */
    private int visibleItemsOnScreen = 0;

    public CategorizedEventViewHolder(final View itemView, boolean isTablet) {
        super(itemView);
        this.isTablet = isTablet;
        ButterKnife.bind(this, itemView);
    }

    public void bind(Context ctx,
                     Widget widget,
                     String channelColor,
                     Callback callback) {
        // With three items the loop adds two empty ones at indexes three and four, and with five
        // or more it adds none. The items go into the list the widget returns, before the adapter
        // is built on it.
        if (isTablet && widget.getWidgetDataList().size() < 5) { //on tablet, pad the row with empty items up to five
            for (int i = widget.getWidgetDataList().size(); i < 5; i++) {
                WidgetData widgetData = new WidgetData();
                widgetData.setEmpty(true);
                widget.getWidgetDataList().add(widgetData);
            }
        }
        HorizontalEventsAdapter adapter = new HorizontalEventsAdapter(
            ctx,
            widget.getWidgetDataList(),
            channelColor,
            0,
            isTablet,
            this
        );
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // A recycled holder keeps the divider and scroll listener of its earlier bind.
        if (mRecyclerView.getItemDecorationCount() == 0)
            mRecyclerView.addItemDecoration(
            new DividerItemDecoration(
                ContextCompat.getDrawable(ctx, R.drawable.divider_channellist)
            )
        );
        mRecyclerView.setAdapter(adapter);

        // Visible items can only be counted once the row has been laid out, so the page count is
        // set in the first global layout pass. The listener then removes itself, so later layouts
        // do not reset the dots.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                instadotViewInstance.setNoOfPages(getPageCount());
                instadotViewInstance.setVisibility(View.VISIBLE);
                mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Waits until the page size is known, which also keeps the modulo below from
                // dividing by zero.
                if (visibleItemsOnScreen > 0) {
                    int completelyVisiblePosition = getCurrentPosition();
                    // The dot moves only when the first fully visible item starts a page: with two
                    // items per page, position 4 selects page 2 and position 3 changes nothing.
                    if (completelyVisiblePosition % visibleItemsOnScreen == 0) {
                        instadotViewInstance.onPageChange(completelyVisiblePosition / visibleItemsOnScreen);
                    }
                }
            }

        });
        mCallback = callback;
    }

    /**
     * Page count is the item count divided by the page size, rounded up. For example, seven items
     * with the last visible position at 1 give a page size of 2, then 3.5, so 4 pages. Returns 0
     * when there is no adapter or nothing is visible.
     */
    private int getPageCount() {
        if (visibleItemsOnScreen == 0) {
            visibleItemsOnScreen = getLastVisibleItemPosition() + 1;
        }
        if (mRecyclerView != null
            && mRecyclerView.getAdapter() != null
            && visibleItemsOnScreen > 0) {
            double result = (double) mRecyclerView.getAdapter().getItemCount() / visibleItemsOnScreen;

            Logger.log("item count: " + (int) Math.ceil(result));
            return (int) Math.ceil(result);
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

    /**
     * Both forwards do nothing until bind has stored a callback.
     */
    @Override
    public void onClick(Event event) {
        if (mCallback != null) {
            mCallback.onClick(event);
        }
    }

    @Override
    public void onDelete(Event event) {
        if (mCallback != null) {
            mCallback.onDelete(event);
        }
    }

    public interface Callback {
        void onClick(Event event);

        void onDelete(Event event);
    }
}
