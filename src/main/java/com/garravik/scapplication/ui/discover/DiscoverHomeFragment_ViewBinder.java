/*
 * Gives ButterKnife a DiscoverHomeFragment_ViewBinding for the target and source; the returned
 * Unbinder later releases the bound views.
 */
package com.garravik.scapplication.ui.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverHomeFragment_ViewBinder implements ViewBinder<DiscoverHomeFragment> {
  @Override
  public Unbinder bind(Finder finder, DiscoverHomeFragment target, Object source) {
    return new DiscoverHomeFragment_ViewBinding<>(target, finder, source);
  }
}
