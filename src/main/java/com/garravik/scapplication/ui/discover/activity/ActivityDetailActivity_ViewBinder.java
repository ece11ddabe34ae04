/*
 * Lets the binding framework bind an ActivityDetailActivity by creating its
 * ActivityDetailActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.garravik.scapplication.ui.discover.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityDetailActivity_ViewBinder implements ViewBinder<ActivityDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ActivityDetailActivity target, Object source) {
    return new ActivityDetailActivity_ViewBinding<>(target, finder, source);
  }
}
