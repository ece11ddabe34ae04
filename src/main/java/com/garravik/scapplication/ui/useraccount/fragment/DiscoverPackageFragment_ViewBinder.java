/*
 * Lets ButterKnife bind DiscoverPackageFragment's views by creating a
 * DiscoverPackageFragment_ViewBinding for the target and returning it as the Unbinder.
 */
package com.garravik.scapplication.ui.useraccount.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverPackageFragment_ViewBinder
    implements ViewBinder<DiscoverPackageFragment> {
  @Override
  public Unbinder bind(Finder finder, DiscoverPackageFragment target, Object source) {
    return new DiscoverPackageFragment_ViewBinding<>(target, finder, source);
  }
}
