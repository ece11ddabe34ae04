/*
 * Hands ButterKnife an AlbumDetailActivity_ViewBinding for the given activity, whose constructor
 * looks up and assigns every bound view.
 */
package com.garravik.scapplication.ui.listener;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlbumDetailActivity_ViewBinder implements ViewBinder<AlbumDetailActivity> {
  @Override public Unbinder bind(Finder finder, AlbumDetailActivity target, Object source) {
    return new AlbumDetailActivity_ViewBinding<>(target, finder, source);
  }
}
