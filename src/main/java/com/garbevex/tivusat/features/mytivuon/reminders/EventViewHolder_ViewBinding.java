/*
 * Connects the nine view fields of an event card to their views by id and clears them again on
 * unbind. The six text and image fields are looked up with a type check and the three plain views
 * without one. A missing view, or one of the wrong type, fails with an error that names the field.
 */
package com.garbevex.tivusat.features.mytivuon.reminders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class EventViewHolder_ViewBinding implements Unbinder {
    private EventViewHolder target;

    /**
     * Runs once per holder, from its constructor, so each later bindTo uses the fields without new
     * lookups.
     */
    public EventViewHolder_ViewBinding(EventViewHolder target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.view_text_input_title, "field 'mTitleView'", AppCompatTextView.class);
        target.mDateView = Utils.findRequiredViewAsType(source, R.id.view_text_input_date, "field 'mDateView'", AppCompatTextView.class);
        target.mLogoView = Utils.findRequiredViewAsType(source, R.id.view_text_input_logo, "field 'mLogoView'", AppCompatImageView.class);
        target.mLogoBg = Utils.findRequiredViewAsType(source, R.id.view_text_input_logo_bg, "field 'mLogoBg'", AppCompatImageView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.view_text_input_image, "field 'mImageView'", AppCompatImageView.class);
        target.mShadow = Utils.findRequiredViewAsType(source, R.id.view_text_input_image_shadow, "field 'mShadow'", AppCompatImageView.class);
        target.mDelete = Utils.findRequiredView(source, R.id.item_event_delete, "field 'mDelete'");
        target.mContainer = Utils.findRequiredView(source, R.id.home_widget, "field 'mContainer'");
        target.mEmpty = Utils.findRequiredView(source, R.id.home_empty_widget, "field 'mEmpty'");
    }

    @Override
    public void unbind() {
        EventViewHolder target = this.target;
        // Calling unbind twice throws. The target reference is cleared before its fields, so any
        // later call fails at this check instead of touching a holder that is already emptied.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mDateView = null;
        target.mLogoView = null;
        target.mLogoBg = null;
        target.mImageView = null;
        target.mShadow = null;
        target.mDelete = null;
        target.mContainer = null;
        target.mEmpty = null;
    }
}
