/*
 * Butter Knife entry point: binding a DiscoverActivityFragment creates a
 * DiscoverActivityFragment_ViewBinding, which is returned as its Unbinder.
 */
package com.garravik.scapplication.ui.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoverActivityFragment_ViewBinder implements ViewBinder<DiscoverActivityFragment> {
  @Override public Unbinder bind(Finder finder, final DiscoverActivityFragment target, Object source) {
    return new DiscoverActivityFragment_ViewBinding<>(target, finder, source);
  }
}
