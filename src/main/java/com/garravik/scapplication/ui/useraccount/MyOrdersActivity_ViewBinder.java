package com.garravik.scapplication.ui.useraccount;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the view bindings for a MyOrdersActivity by building a MyOrdersActivity_ViewBinding for
 * the given target and source.
 */
public final class MyOrdersActivity_ViewBinder implements ViewBinder<MyOrdersActivity> {
  @Override
  public Unbinder bind(Finder finder, MyOrdersActivity target, Object source) {
    return new MyOrdersActivity_ViewBinding<>(target, finder, source);
  }
}
