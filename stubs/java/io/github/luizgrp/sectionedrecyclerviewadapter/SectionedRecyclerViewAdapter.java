// Stand-in for SectionedRecyclerViewAdapter of the SectionedRecyclerViewAdapter library, for this
// project. Written from the app's callers: one RecyclerView.Adapter showing its sections one after
// the other, each as a header row followed by its item rows.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Row type of a section header, as given by getSectionItemViewType. */
    public static final int VIEW_TYPE_HEADER = 0;
    /** Row type of a section item, as given by getSectionItemViewType. */
    public static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPES_PER_SECTION = 2;

    private final List<StatelessSection> mSections = new ArrayList<>();
    // Each added section gets its own pair of adapter view types. Keys are never reused, so a
    // holder built for a removed section (its header text is set when the holder is created) is
    // never handed to a section added later.
    private final SparseArray<StatelessSection> mSectionsByKey = new SparseArray<>();
    private final List<Integer> mKeys = new ArrayList<>();
    private int mNextKey;

    public void addSection(StatelessSection section) {
        mSections.add(section);
        mKeys.add(mNextKey);
        mSectionsByKey.put(mNextKey, section);
        mNextKey++;
    }

    public void removeAllSections() {
        mSections.clear();
        mKeys.clear();
        mSectionsByKey.clear();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (StatelessSection section : mSections) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int index = getSectionIndex(position);
        return mKeys.get(index) * VIEW_TYPES_PER_SECTION + getSectionItemViewType(position);
    }

    /** VIEW_TYPE_HEADER for a section's header row, VIEW_TYPE_ITEM for its item rows. */
    public int getSectionItemViewType(int position) {
        int index = getSectionIndex(position);
        int inSection = position - getSectionStart(index);
        return mSections.get(index).hasHeader() && inSection == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    /** The item's index inside its section, header not counted (-1 for a header row). */
    public int getPositionInSection(int position) {
        int index = getSectionIndex(position);
        int inSection = position - getSectionStart(index);
        return mSections.get(index).hasHeader() ? inSection - 1 : inSection;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatelessSection section = mSectionsByKey.get(viewType / VIEW_TYPES_PER_SECTION);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType % VIEW_TYPES_PER_SECTION == VIEW_TYPE_HEADER) {
            View view = inflater.inflate(section.getHeaderResourceId(), parent, false);
            return section.getHeaderViewHolder(view);
        }
        View view = inflater.inflate(section.getItemResourceId(), parent, false);
        return section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatelessSection section = mSections.get(getSectionIndex(position));
        if (getSectionItemViewType(position) == VIEW_TYPE_HEADER) {
            section.onBindHeaderViewHolder(holder);
        } else {
            section.onBindItemViewHolder(holder, getPositionInSection(position));
        }
    }

    private int getSectionIndex(int position) {
        int start = 0;
        for (int i = 0; i < mSections.size(); i++) {
            int end = start + mSections.get(i).getSectionItemsTotal();
            if (position < end) {
                return i;
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    private int getSectionStart(int index) {
        int start = 0;
        for (int i = 0; i < index; i++) {
            start += mSections.get(i).getSectionItemsTotal();
        }
        return start;
    }
}
