/*
 * Gives ButterKnife a DiscoverMallFragment_ViewBinding for the target and source; the returned
 * Unbinder later releases the bound views.
 */
package com.garravik.scapplication.ui.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverMallFragment_ViewBinder implements ViewBinder<DiscoverMallFragment> {
  @Override
  public Unbinder bind(Finder finder, DiscoverMallFragment target, Object source) {
    return new DiscoverMallFragment_ViewBinding<>(target, finder, source);
  }
}
