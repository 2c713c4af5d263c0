// Stand-in for StatelessSection of the SectionedRecyclerViewAdapter library, for this project.
// Written from the app's callers: one section of a SectionedRecyclerViewAdapter, made of an
// optional header followed by getContentItemsTotal() items, each built from the layouts given in
// SectionParameters.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StatelessSection {

    private final SectionParameters mParameters;

    public StatelessSection(SectionParameters sectionParameters) {
        mParameters = sectionParameters;
    }

    /** Number of items in the section, header not included. */
    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /** position is the item's index inside the section, header not counted. */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Builds the header holder around the inflated header layout. Subclasses may fill the view
     * and then return this default holder.
     */
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new PlainViewHolder(view);
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public boolean hasHeader() {
        return mParameters.headerResourceId != null;
    }

    /** Rows taken in the adapter: the header (if any) plus the items. */
    public int getSectionItemsTotal() {
        return getContentItemsTotal() + (hasHeader() ? 1 : 0);
    }

    int getHeaderResourceId() {
        return mParameters.headerResourceId;
    }

    int getItemResourceId() {
        return mParameters.itemResourceId;
    }

    static final class PlainViewHolder extends RecyclerView.ViewHolder {
        PlainViewHolder(View itemView) {
            super(itemView);
        }
    }
}
