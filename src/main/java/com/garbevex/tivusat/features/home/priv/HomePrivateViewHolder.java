/*
 * Binds one home section row: a coloured title, drag and delete handles, and a horizontal list of
 * items with a page-dot indicator. bindTo rebuilds the inner adapter, layout manager and scroll
 * listeners on each bind. After the first layout, the indicator counts pages from how many items
 * fit on screen, and scrolling moves the highlighted dot. setDataset relies on the adapter made in
 * bindTo, so bindTo must run first.
 */
package com.garbevex.tivusat.features.home.priv;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hrskrs.instadotlib.InstaDotView;
import com.garbevex.tivusat.R;
import com.garbevex.tivusat.features.home.HomeCallback;

import selvitec.lib.mvp.data.remote.model.Widget;
import selvitec.lib.mvp.data.remote.model.WidgetData;
import selvitec.lib.mvp.features.common.EndlessRecyclerViewScrollListener;
import selvitec.lib.mvp.features.common.FancyRecyclerView.adapter.FancyRecyclerListAdapter;
import selvitec.lib.mvp.features.common.FancyRecyclerView.itemdecoration.linear.DividerItemDecoration;
import selvitec.lib.mvp.util.Logger;

import java.util.List;

class HomePrivateViewHolder extends FancyRecyclerListAdapter.ItemViewHolder {
    @BindView(R.id.item_section_title)
    AppCompatTextView mTitle;
    @BindView(R.id.item_section_drag)
    View mDrag;
    @BindView(R.id.item_section_delete)
    View mDelete;
    @BindView(R.id.item_section_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.item_section_indicator)
    InstaDotView instadotViewInstance;
    private final HomeCallback mCallback;
    private HorizontalEventsAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Items that fit on screen, measured once at the first layout and then reused; 0 means not yet
     * measured.
     */
    private int visibleItemsOnScreen = 0;
    private int lastPage = 0;
    private View mView;
    /**
     * Set only in the load-more callback and never cleared here, even on rebind.
     */
    private boolean loadedMore;
    private EndlessRecyclerViewScrollListener loadListener;
    private final boolean isTablet;

    HomePrivateViewHolder(View view, boolean isTablet, HomeCallback callback) {
        super(view);
        mView = view;
        mCallback = callback;
        this.isTablet = isTablet;
        ButterKnife.bind(this, view);
    }

    void bindTo(Context context, Widget widget, String themeColor) {
        setId(widget.getWidgetId());

        // Order 0 marks the fixed first section: it has no drag or delete handle, and no load-more
        // listener is added for it further down.
        if (widget.getOrder() == 0) {
            mDrag.setVisibility(View.GONE);
            mDelete.setVisibility(View.GONE);
        } else {
            mDrag.setVisibility(View.VISIBLE);
            mDelete.setVisibility(View.VISIBLE);
        }

        mTitle.setText(widget.getLabel());
        // An unparsable colour string makes parseColor throw IllegalArgumentException.
        mTitle.setTextColor(Color.parseColor(themeColor));

        //POPOLA con elementi vuoti
        if (isTablet && widget.getWidgetDataList().size() < 5) {
            // Pads the widget's own list with empty placeholders up to five on tablets. For
            // example, 2 items gain 3 empties; rebinding the same widget then adds none, since its
            // size is already 5.
            for(int i =widget.getWidgetDataList().size(); i < 5; i++) {
                WidgetData w = new WidgetData();
                w.setEmpty(true);
                widget.getWidgetDataList().add(w);
            }
        }

        // The inner adapter shares the widget's list, so the padding above is shown too.
        adapter = new HorizontalEventsAdapter(context, widget.getWidgetDataList(), widget, themeColor, 0, isTablet, mCallback);
        mRecyclerView.setHasFixedSize(true);

        // A new layout manager on each bind; the paging math and the load-more listener read this
        // instance.
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The row keeps its divider from an earlier bind.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(context, R.drawable.divider_channellist)));
        }

        // The listeners of an earlier bind hold that bind's section and layout manager.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (mCallback != null) {
                    mCallback.onScrolling(newState == RecyclerView.SCROLL_STATE_IDLE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        if (widget.getOrder() != 0) {
            // Reports true on every call, but onLoadMore fires at most once per holder because of
            // loadedMore.
            EndlessRecyclerViewScrollListener.DataLoader dataLoader = () -> {
                if (mCallback != null && !loadedMore) {
                    mCallback.onLoadMore(widget);
                    loadedMore = true;
                }
                return true;
            };
            loadListener = new EndlessRecyclerViewScrollListener(mLayoutManager, dataLoader);
            mRecyclerView.addOnScrollListener(loadListener);
        }

        mRecyclerView.setAdapter(adapter);
        // One-shot: once the list has been laid out it can be measured, so pages are counted and
        // the listener removes itself.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        instadotViewInstance.setNoOfPages(getPageCount());
                        instadotViewInstance.setVisibility(View.VISIBLE);
                        mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        // A dot changes only when the first fully visible item starts a page. With 3 per screen,
        // position 6 gives page 2. A result of -1 (none fully visible) leaves -1 % 3 = -1, so it
        // is skipped.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (visibleItemsOnScreen > 0) {
                    int currentPos = getCurrentPosition();
                    if (currentPos % visibleItemsOnScreen == 0) {
                        lastPage = currentPos / visibleItemsOnScreen;
                        instadotViewInstance.onPageChange(lastPage);
                    }
                }
            }
        });

        mDelete.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onDeleteSection(widget);
            }
        });
    }

    /**
     * Pages are item count divided by items per screen, rounded up. For example, 10 items and 3
     * visible gives ceil(3.33) = 4. If nothing is visible yet, the measurement stays 0 and is
     * retried on the next call.
     */
    private int getPageCount() {
        if (visibleItemsOnScreen == 0) {
            visibleItemsOnScreen = getLastVisibleItemPosition() + 1;
        }
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null && visibleItemsOnScreen > 0) {
            double pages = (double) mRecyclerView.getAdapter().getItemCount() / (double) visibleItemsOnScreen;
            Logger.log("item count: " + String.valueOf((int) Math.ceil(pages)));
            return (int) Math.ceil(pages);
        } else {
            Logger.log("0");
            return 0;
        }
    }

    private int getLastVisibleItemPosition() {
        return mLayoutManager.findLastVisibleItemPosition();
    }

    private int getCurrentPosition() {
        return mLayoutManager.findFirstCompletelyVisibleItemPosition();
    }

    /**
     * Runs when a dragged row is released, so the callback can react to the new order.
     */
    @Override
    public void onItemClear() {
        super.onItemClear();

        if (mCallback != null) {
            mCallback.onDragged();
        }
    }

    /**
     * Recounts pages after the list changes, using the cached items per screen, and restores the
     * last dot reached by scrolling.
     */
    void setDataset(List<WidgetData> datasetList) {
        adapter.updateList(datasetList);
        instadotViewInstance.setNoOfPages(getPageCount());
        instadotViewInstance.setVisibility(View.VISIBLE);
        instadotViewInstance.onPageChange(lastPage);
    }
}
