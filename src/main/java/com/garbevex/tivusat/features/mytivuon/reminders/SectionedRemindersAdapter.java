/*
 * Provides one section of a sectioned RecyclerView list for a single Widget, under a header that
 * shows the widget's label formatted as day and month. The header and the row both use the channel
 * color. The section always reports exactly one content row, and CategorizedEventViewHolder binds
 * that row with the whole widget rather than with a single event. Click and delete events from the
 * row come back through this class, which implements the holder's Callback, and are passed on to
 * the optional outer Callback. A tap on the header calls onDeselect, and a null callback turns all
 * three actions into no-ops.
 */
package com.garbevex.tivusat.features.mytivuon.reminders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.remote.model.Event;
import selvitec.lib.mvp.data.remote.model.Widget;
import selvitec.lib.mvp.util.Formatter;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

public class SectionedRemindersAdapter extends StatelessSection
        implements CategorizedEventViewHolder.Callback {

    private final Context mContext;
    private final Widget mItem;
    private final String mSectionTitle;
    private final String mChannelColor;
    private final Callback mCallback;
    private final boolean isTablet;


    public SectionedRemindersAdapter(
            Context context,
            Widget item,
            String channelColor,
            boolean isTablet,
            Callback callback
        ) {
        // Only the layouts are fixed here; the library inflates them and hands the resulting views
        // to getHeaderViewHolder and getItemViewHolder.
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_events_container)
                .headerResourceId(R.layout.item_section_title)
                .build());

        this.mContext = context;
        // The label is formatted once at construction, so item must be non-null when the section
        // is created.
        mSectionTitle = Formatter.formatDayMonth(item.getLabel());
        this.mItem = item;
        this.mChannelColor = channelColor;
        this.mCallback = callback;
        this.isTablet = isTablet;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        AppCompatTextView textView = view.findViewById(R.id.item_section_title);

        textView.setText(mSectionTitle);
        // Color.parseColor accepts values like "#1E88E5" and throws on a string it cannot parse,
        // so mChannelColor must hold a valid color.
        textView.setTextColor(Color.parseColor(mChannelColor));
        textView.setOnClickListener(
            (v) -> {
                if (mCallback != null) {
                    mCallback.onDeselect();
                }
            });
        // The text view is set up in place, and then the library's default header holder wraps the
        // same view.
        return super.getHeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new CategorizedEventViewHolder(view, isTablet);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategorizedEventViewHolder itemHolder = (CategorizedEventViewHolder) holder;

        // Passing this as the holder's callback sends row clicks and deletes through onClick and
        // onDelete below.
        itemHolder.bind (mContext, mItem, mChannelColor, this);
    }

    @Override
    public void onClick(Event item) {
        if (mCallback != null)
            mCallback.onClick(item);
    }

    @Override
    public void onDelete(Event item) {
        if (mCallback != null)
            mCallback.onDelete(item);
    }

    @Override
    public int getContentItemsTotal() {
        // The fixed count of 1 means onBindItemViewHolder only ever runs for position 0.
        return 1;
    }

    public interface Callback{
        void onClick(Event item);
        void onDeselect ();
        void onDelete(Event item);
    }
}
