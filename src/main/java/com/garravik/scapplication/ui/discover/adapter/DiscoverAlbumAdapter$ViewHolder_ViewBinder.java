/*
 * Creates the binding for an album row holder; the binding looks up the views at once and is
 * returned as the Unbinder that clears them.
 */
package com.garravik.scapplication.ui.discover.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverAlbumAdapter$ViewHolder_ViewBinder implements ViewBinder<DiscoverAlbumAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DiscoverAlbumAdapter.ViewHolder target, Object source) {
    return new DiscoverAlbumAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
