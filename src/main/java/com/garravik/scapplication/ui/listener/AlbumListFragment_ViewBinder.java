/*
 * Butter Knife hook for AlbumListFragment. bind builds the binding that fills the fragment's view
 * fields and later clears them through unbind.
 */
package com.garravik.scapplication.ui.listener;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AlbumListFragment_ViewBinder implements ViewBinder<AlbumListFragment> {
  @Override public Unbinder bind(Finder finder, AlbumListFragment target, Object source) {
    return new AlbumListFragment_ViewBinding<>(target, finder, source);
  }
}
