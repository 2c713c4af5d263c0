/*
 * Binds ImageFragment's image field to the view with the matching id in the given root view and
 * clears it on unbind.
 */
package com.garbevex.tivusat.features.help;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbevex.tivusat.R;

public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  public ImageFragment_ViewBinding(ImageFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or holds another view type there.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_howtoimage, "field 'mImageView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ImageFragment target = this.target;
    // Calling unbind twice throws, since the target is dropped the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
