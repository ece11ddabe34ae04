/*
 * Creates the binding for a package row holder; the binding looks up the views at once and is
 * returned as the Unbinder that clears them.
 */
package com.garravik.scapplication.ui.discover.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverPackageAdapter$ViewHolder_ViewBinder implements ViewBinder<DiscoverPackageAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DiscoverPackageAdapter.ViewHolder target, Object source) {
    return new DiscoverPackageAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
