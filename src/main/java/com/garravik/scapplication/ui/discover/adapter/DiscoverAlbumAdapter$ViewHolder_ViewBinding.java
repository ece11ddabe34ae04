/*
 * Fills the five view fields of an album row holder from its inflated row view. On unbind it sets
 * those fields back to null, so the holder no longer points at the views.
 */
package com.garravik.scapplication.ui.discover.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;

public class DiscoverAlbumAdapter$ViewHolder_ViewBinding<T extends DiscoverAlbumAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DiscoverAlbumAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the source view, or the view found is not
    // of the given class, ButterKnife throws instead of leaving the field null.
    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_real_price = finder.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
    target.tv_public_price = finder.findRequiredViewAsType(source, R.id.tv_public_price, "field 'tv_public_price'", TextView.class);
    target.tv_detail_dec = finder.findRequiredViewAsType(source, R.id.tv_detail_dec, "field 'tv_detail_dec'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.tv_title = null;
    target.tv_real_price = null;
    target.tv_public_price = null;
    target.tv_detail_dec = null;

    this.target = null;
  }
}
