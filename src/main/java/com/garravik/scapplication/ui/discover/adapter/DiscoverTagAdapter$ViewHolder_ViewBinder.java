/*
 * Creates the binding for a tag row holder; the binding looks up the two views at once and is
 * returned as the Unbinder.
 */
package com.garravik.scapplication.ui.discover.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverTagAdapter$ViewHolder_ViewBinder implements ViewBinder<DiscoverTagAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DiscoverTagAdapter.ViewHolder target, Object source) {
    return new DiscoverTagAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
