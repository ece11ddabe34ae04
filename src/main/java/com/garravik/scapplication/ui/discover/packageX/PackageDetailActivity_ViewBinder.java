/*
 * Creates the binding object that assigns this activity's view fields from the given source and
 * returns it so those fields can later be cleared.
 */
package com.garravik.scapplication.ui.discover.packageX;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PackageDetailActivity_ViewBinder implements ViewBinder<PackageDetailActivity> {
  @Override public Unbinder bind(Finder finder, PackageDetailActivity target, Object source) {
    return new PackageDetailActivity_ViewBinding<>(target, finder, source);
  }
}
