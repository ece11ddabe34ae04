/*
 * Returns a new view binding for a DiscoverAlbumFragment as the Unbinder used to release its bound
 * views later.
 */
package com.garravik.scapplication.ui.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverAlbumFragment_ViewBinder implements ViewBinder<DiscoverAlbumFragment> {
  @Override
  public Unbinder bind(Finder finder, DiscoverAlbumFragment target, Object source) {
    return new DiscoverAlbumFragment_ViewBinding(target, finder, source);
  }
}
