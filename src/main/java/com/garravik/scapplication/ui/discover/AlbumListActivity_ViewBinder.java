/*
 * Butter Knife entry point: binding an AlbumListActivity creates an AlbumListActivity_ViewBinding,
 * which is returned as its Unbinder.
 */
package com.garravik.scapplication.ui.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlbumListActivity_ViewBinder implements ViewBinder<AlbumListActivity> {
  @Override public Unbinder bind(Finder finder, final AlbumListActivity target, Object source) {
    return new AlbumListActivity_ViewBinding<>(target, finder, source);
  }
}
