/*
 * Binds the search layout's views into a SearchFragment's fields and wires the delete button to
 * deleteResultsList; unbind undoes all of it. Every lookup is required, so a layout missing any of
 * the six ids fails in the constructor instead of leaving a null field.
 */
package com.garbevex.tivusat.features.search;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View mSearchDeleteView;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    target.mSearchContainer = Utils.findRequiredView(source, R.id.fragment_search_container, "field 'mSearchContainer'");
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.fragment_search_edittext, "field 'mSearchEditText'", AppCompatEditText.class);
    View view = Utils.findRequiredView(source, R.id.fragment_search_delete, "field 'mSearchDelete' and method 'deleteResultsList'");
    target.mSearchDelete = view;
    // Kept separately from the fragment's field so that unbind can still remove the click listener
    // after the fragment's references are cleared.
    mSearchDeleteView = view;
    // The debouncing listener filters rapid repeated taps before it calls deleteResultsList.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteResultsList();
      }
    });
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.fragment_search_error_text, "field 'mErrorText'", AppCompatTextView.class);
    target.mRecyclerViewCategories = Utils.findRequiredViewAsType(source, R.id.fragment_search_categories_list, "field 'mRecyclerViewCategories'", RecyclerView.class);
    target.mRecyclerViewResult = Utils.findRequiredViewAsType(source, R.id.fragment_search_results_list, "field 'mRecyclerViewResult'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchContainer = null;
    target.mSearchEditText = null;
    target.mSearchDelete = null;
    target.mErrorText = null;
    target.mRecyclerViewCategories = null;
    target.mRecyclerViewResult = null;

    mSearchDeleteView.setOnClickListener(null);
    mSearchDeleteView = null;
  }
}
