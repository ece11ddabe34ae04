/*
 * Butter Knife entry point for a ListenerItemAdapter row holder: bind creates the matching
 * ViewBinding, which fills the holder's views and is returned as its Unbinder.
 */
package com.garravik.scapplication.ui.listener.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ListenerItemAdapter$ViewHolder_ViewBinder implements ViewBinder<ListenerItemAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ListenerItemAdapter.ViewHolder target, Object source) {
    return new ListenerItemAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
