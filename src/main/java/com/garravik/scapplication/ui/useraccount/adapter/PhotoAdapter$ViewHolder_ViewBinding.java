/*
 * Binds the picture view and the delete button of a PhotoAdapter.ViewHolder from the source.
 * unbind sets both to null, and after that any further unbind call throws.
 */
package com.garravik.scapplication.ui.useraccount.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;

public class PhotoAdapter$ViewHolder_ViewBinding<T extends PhotoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PhotoAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The error text names the field mImage, not the id image_view.
    target.mImage = finder.findRequiredViewAsType(source, R.id.image_view, "field 'mImage'", ImageView.class);
    target.iv_delete_btn = finder.findRequiredViewAsType(source, R.id.iv_delete_btn, "field 'iv_delete_btn'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.iv_delete_btn = null;

    this.target = null;
  }
}
