/*
 * Backs an autocomplete field with District entries kept in the adapter's own list rather than in
 * ArrayAdapter's storage. setData replaces that list, and getCount, getItem and getView all read
 * from it. The filter does no matching: for any non-null text it returns the whole list.
 * Publishing then only tells observers that the data changed or became invalid. Each row shows the
 * district's toString text on an alternating background.
 */
package com.garbevex.tivusat.features.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.garbevex.tivusat.R;

import selvitec.lib.mvp.data.remote.model.District;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteComuneAdapter extends ArrayAdapter<District> implements Filterable {

  private LayoutInflater mInflater;
  /**
   * This list is the only source for count, items and views. The base adapter's own list stays
   * empty here.
   */
  private List<District> mlistData;
  /**
   * Reassigned on every getView call, so it only ever points at the holder of the row being drawn.
   */
  private ViewHolder holder;
  private int mItemLayout;

  public AutocompleteComuneAdapter(Context context, int itemLayout) {
    super(context, itemLayout);
    mItemLayout = itemLayout;
    mlistData = new ArrayList<>();
    mInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * Copies the entries into the existing list and keeps no reference to the caller's list. Passing
   * null makes addAll throw.
   */
  public void setData(List<District> data) {
    mlistData.clear();
    mlistData.addAll(data);
  }

  public int getCount() {
    return mlistData.size();
  }

  public District getItem(int position) {
    return mlistData.get(position);
  }

  public District getObject(int position) {
    return mlistData.get(position);
  }

  @Override public Filter getFilter() {
    return new Filter() {
      @Override protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        // For a null constraint the count stays 0, so publishResults invalidates the list. Any
        // text, even a single character, returns every stored district with count equal to the
        // list size.
        if (constraint != null) {

          filterResults.values = mlistData;
          filterResults.count = mlistData.size();
        }
        return filterResults;
      }

      @Override protected void publishResults(CharSequence constraint, FilterResults results) {

        if (results != null && results.count > 0) {
          notifyDataSetChanged();
        } else {
          notifyDataSetInvalidated();
        }
      }
    };
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    View v = convertView;

    if (v == null) {
      // Inflates with a null parent, so layout params on the item layout's root are not applied.
      // The new holder is stored as the view's tag so a reused view can find it again.
      v = mInflater.inflate(mItemLayout, null);
      holder = new ViewHolder();
      holder.mText = v.findViewById(R.id.item_autocomplete_text);
      v.setTag(holder);
    } else {
      holder = (ViewHolder) v.getTag();
    }

    holder.mText.setText(getItem(position).toString());

    // Even rows are transparent and odd rows are white5; position 3, for example, gets white5.
    // Both branches set a color, so reused views lose their old background.
    if (position % 2 == 0) {
      holder.mText.setBackgroundColor(
          ContextCompat.getColor(holder.mText.getContext(), R.color.transparent));
    } else {
      holder.mText.setBackgroundColor(
          ContextCompat.getColor(holder.mText.getContext(), R.color.white5));
    }

    return v;
  }

  private class ViewHolder {
    AppCompatTextView mText;
  }
}
