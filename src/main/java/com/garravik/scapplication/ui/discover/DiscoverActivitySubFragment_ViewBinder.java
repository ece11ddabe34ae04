/*
 * Builds the view binding for a DiscoverActivitySubFragment and returns it as the Unbinder that
 * later releases its bound views.
 */
package com.garravik.scapplication.ui.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverActivitySubFragment_ViewBinder implements ViewBinder<DiscoverActivitySubFragment> {
  @Override
  public Unbinder bind(Finder finder, DiscoverActivitySubFragment target, Object source) {
    return new DiscoverActivitySubFragment_ViewBinding(target, finder, source);
  }
}
