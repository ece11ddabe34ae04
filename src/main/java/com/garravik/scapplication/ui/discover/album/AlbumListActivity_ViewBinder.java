/*
 * Answers ButterKnife's bind call for an AlbumListActivity by creating an
 * AlbumListActivity_ViewBinding, which looks up both views and serves as the returned Unbinder.
 */
package com.garravik.scapplication.ui.discover.album;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlbumListActivity_ViewBinder implements ViewBinder<AlbumListActivity> {
  @Override
  public Unbinder bind(final Finder finder, final AlbumListActivity target, Object source) {
    return new AlbumListActivity_ViewBinding<>(target, finder, source);
  }
}
