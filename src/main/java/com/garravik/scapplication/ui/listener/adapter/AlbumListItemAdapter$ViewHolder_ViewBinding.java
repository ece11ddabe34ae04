/*
 * Finds a track row's title text and download icon when constructed and nulls both fields on
 * unbind. A second unbind throws because target is cleared the first time.
 */
package com.garravik.scapplication.ui.listener.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garravik.scapplication.R;

public class AlbumListItemAdapter$ViewHolder_ViewBinding<T extends AlbumListItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public AlbumListItemAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another type raises an error that names the field.
    target.tv_album_item_title = finder.findRequiredViewAsType(source, R.id.tv_album_item_title, "field 'tv_album_item_title'", TextView.class);
    target.iv_download_btn = finder.findRequiredViewAsType(source, R.id.iv_download_btn, "field 'iv_download_btn'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_album_item_title = null;
    target.iv_download_btn = null;

    this.target = null;
  }
}
