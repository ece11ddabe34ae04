/*
 * Entry point for binding an album track row holder: bind creates an
 * AlbumListItemAdapter$ViewHolder_ViewBinding, which looks up the views and is returned as the
 * Unbinder.
 */
package com.garravik.scapplication.ui.listener.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlbumListItemAdapter$ViewHolder_ViewBinder implements ViewBinder<AlbumListItemAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, AlbumListItemAdapter.ViewHolder target, Object source) {
    return new AlbumListItemAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
