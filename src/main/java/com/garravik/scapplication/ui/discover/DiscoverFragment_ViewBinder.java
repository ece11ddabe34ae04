/*
 * Gives ButterKnife a DiscoverFragment_ViewBinding for the given target and source; the returned
 * Unbinder later releases those views.
 */
package com.garravik.scapplication.ui.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverFragment_ViewBinder implements ViewBinder<DiscoverFragment> {
  @Override
  public Unbinder bind(Finder finder, DiscoverFragment target, Object source) {
    return new DiscoverFragment_ViewBinding<>(target, finder, source);
  }
}
