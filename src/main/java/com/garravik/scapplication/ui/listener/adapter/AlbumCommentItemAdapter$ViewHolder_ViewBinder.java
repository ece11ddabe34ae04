/*
 * Entry point for binding a comment row holder: bind creates a ViewHolder_ViewBinding, which does
 * the view lookups and serves as the returned Unbinder.
 */
package com.garravik.scapplication.ui.listener.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlbumCommentItemAdapter$ViewHolder_ViewBinder implements ViewBinder<AlbumCommentItemAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, AlbumCommentItemAdapter.ViewHolder target, Object source) {
    return new AlbumCommentItemAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
