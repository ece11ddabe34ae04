/*
 * Entry point for binding the comment list's header holder: bind builds a
 * ViewHolderHead_ViewBinding, which looks up the views at once and is returned as the Unbinder.
 */
package com.garravik.scapplication.ui.listener.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlbumCommentItemAdapter$ViewHolderHead_ViewBinder implements ViewBinder<AlbumCommentItemAdapter.ViewHolderHead> {
  @Override public Unbinder bind(Finder finder, AlbumCommentItemAdapter.ViewHolderHead target, Object source) {
    return new AlbumCommentItemAdapter$ViewHolderHead_ViewBinding<>(target, finder, source);
  }
}
