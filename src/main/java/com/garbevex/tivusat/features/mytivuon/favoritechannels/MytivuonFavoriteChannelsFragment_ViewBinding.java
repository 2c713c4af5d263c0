/*
 * Binds the fragment's grid and description views by resource id on construction, and nulls those
 * fields on unbind so the fragment no longer references the views.
 */
package com.garbevex.tivusat.features.mytivuon.favoritechannels;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class MytivuonFavoriteChannelsFragment_ViewBinding implements Unbinder {
  private MytivuonFavoriteChannelsFragment target;

  public MytivuonFavoriteChannelsFragment_ViewBinding(MytivuonFavoriteChannelsFragment target, View source) {
    this.target = target;

    // findRequired throws if the layout lacks the id, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mDescription = Utils.findRequiredView(source, R.id.channel_list_description, "field 'mDescription'");
  }

  @Override
  public void unbind() {
    MytivuonFavoriteChannelsFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mDescription = null;
  }
}
