/*
 * Answers ButterKnife's bind call for an AlbumDetailActivity by creating an
 * AlbumDetailActivity_ViewBinding, which looks up the views and serves as the returned Unbinder.
 */
package com.garravik.scapplication.ui.discover.album;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlbumDetailActivity_ViewBinder implements ViewBinder<AlbumDetailActivity> {
  @Override
  public Unbinder bind(final Finder finder, final AlbumDetailActivity target, Object source) {
    return new AlbumDetailActivity_ViewBinding<>(target, finder, source);
  }
}
